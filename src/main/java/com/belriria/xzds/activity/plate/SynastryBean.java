/*
 * Plain Serializable record with id, title and keyvalue accessors, so a whole saved synastry can
 * travel as one object.
 */
package com.belriria.xzds.activity.plate;

import java.io.Serializable;

/**
 * Serializable record of a saved synastry: id, title and the keyvalue that names both people's
 * birth data (what DetailSynastryActivity asks the server about).
 */
public class SynastryBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String keyvalue;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKeyvalue() {
		return keyvalue;
	}

	public void setKeyvalue(String keyvalue) {
		this.keyvalue = keyvalue;
	}
}
