/*
 * Serializable data holder for one saved chart. It holds an id, a name and a display title,
 * latitude, longitude and zone as strings, a time zone string, birth date and time as integer
 * fields, and a sex string. There is only a no-argument constructor plus plain accessors, so every
 * field starts as null or 0 until it is set.
 */
package com.belriria.xzds.activity.plate;

import java.io.Serializable;

public class PlateBean implements Serializable {

	/**
	 * A fixed value, so serialized instances stay readable as long as the class shape remains
	 * compatible.
	 */
	private static final long serialVersionUID = -8368804019214923381L;

	private String id;
	private String name;
	private String title;

	/**
	 * Coordinates are kept as strings, not as parsed numbers.
	 */
	private String lat;
	private String lng;
	private String zone;
	private String timeZone;
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private String sex;
	
	public PlateBean(){
		
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	/**
	 * Reads the minute field; this accessor pair is named Min.
	 */
	public int getMin() {
		return minute;
	}

	public void setMin(int minute) {
		this.minute = minute;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
