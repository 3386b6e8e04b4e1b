/* Stand-in for Astrolog's native library (libastrolog.so): computes the chart with libswe, writes its data and a plain placeholder image. */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <jpeglib.h>
#include <swephexp.h>

static const char *PLANETS[10] = {"sun", "moon", "mercury", "venus", "mars",
		"jupiter", "saturn", "uranus", "neptune", "pluto"};

/* House (1..12) whose cusp interval holds the ecliptic longitude lon. */
static int house_of(double lon, const double *cusps) {
	for (int h = 1; h <= 12; h++) {
		double from = cusps[h], to = cusps[h % 12 + 1];
		double span = fmod(to - from + 360.0, 360.0), off = fmod(lon - from + 360.0, 360.0);
		if (off < span) return h;
	}
	return 1;
}

static void mkdirs(char *path) {
	for (char *p = path + 1; *p; p++)
		if (*p == '/') { *p = 0; mkdir(path, 0755); *p = '/'; }
}

/* A plain chart: a white square with the zodiac ring, the twelve cusp lines and a dot per planet. */
static void write_image(const char *file, const double *cusps, const double *lons) {
	enum { W = 300 };
	unsigned char *px = malloc(W * W * 3);
	memset(px, 255, W * W * 3);
	double c = W / 2.0, asc = cusps[1];
	for (int y = 0; y < W; y++)
		for (int x = 0; x < W; x++) {
			double dx = x - c, dy = c - y, r = sqrt(dx * dx + dy * dy);
			double a = fmod(atan2(dy, dx) * 180.0 / M_PI + 180.0 + asc + 360.0, 360.0); /* ascendant on the left */
			int ink = (r > 130 && r < 134) || (r > 105 && r < 107);
			for (int h = 1; h <= 12 && !ink && r < 130; h++)
				ink = fabs(fmod(a - cusps[h] + 540.0, 360.0) - 180.0) * r * M_PI / 180.0 < 0.8;
			unsigned char *p = px + (y * W + x) * 3;
			if (ink) p[0] = p[1] = p[2] = 60;
			for (int i = 0; i < 10; i++) {
				double pa = (lons[i] - asc + 180.0) * M_PI / 180.0;
				double px0 = c + 118 * cos(pa), py0 = c - 118 * sin(pa);
				if ((x - px0) * (x - px0) + (y - py0) * (y - py0) < 16) { p[0] = 200; p[1] = 40; p[2] = 40; }
			}
		}
	FILE *out = fopen(file, "wb");
	if (out) {
		struct jpeg_compress_struct cinfo;
		struct jpeg_error_mgr jerr;
		cinfo.err = jpeg_std_error(&jerr);
		jpeg_create_compress(&cinfo);
		jpeg_stdio_dest(&cinfo, out);
		cinfo.image_width = W; cinfo.image_height = W;
		cinfo.input_components = 3; cinfo.in_color_space = JCS_RGB;
		jpeg_set_defaults(&cinfo);
		jpeg_start_compress(&cinfo, TRUE);
		for (int y = 0; y < W; y++) {
			JSAMPROW row = px + y * W * 3;
			jpeg_write_scanlines(&cinfo, &row, 1);
		}
		jpeg_finish_compress(&cinfo);
		jpeg_destroy_compress(&cinfo);
		fclose(out);
	}
	free(px);
}

/* date "yyyy-MM-dd", time "HH:mm" (local), place "lat,lng,zone" (degrees, N and E positive; zone in hours east).
   Writes <storageRoot>acmesoft/xzds/data/xzds_plate.jpg and xzds_plate.json, the three arrays the result screen reads. */
JNIEXPORT void JNICALL Java_com_zenvomex_astro_Astrolog_draw(JNIEnv *env, jobject self,
		jstring jdate, jstring jtime, jstring jplace) {
	const char *date = (*env)->GetStringUTFChars(env, jdate, 0);
	const char *time = (*env)->GetStringUTFChars(env, jtime, 0);
	const char *place = (*env)->GetStringUTFChars(env, jplace, 0);
	int y = 2000, mo = 1, d = 1, h = 0, mi = 0;
	double lat = 0, lng = 0, zone = 0;
	sscanf(date, "%d-%d-%d", &y, &mo, &d);
	sscanf(time, "%d:%d", &h, &mi);
	sscanf(place, "%lf,%lf,%lf", &lat, &lng, &zone);
	(*env)->ReleaseStringUTFChars(env, jdate, date);
	(*env)->ReleaseStringUTFChars(env, jtime, time);
	(*env)->ReleaseStringUTFChars(env, jplace, place);

	jclass cls = (*env)->FindClass(env, "com/belriria/xzds/activity/plate/AstroDrawingResultActivity");
	if (cls == NULL) return;
	jmethodID mid = (*env)->GetStaticMethodID(env, cls, "getStorageRoot", "()Ljava/lang/String;");
	jstring jroot = (jstring) (*env)->CallStaticObjectMethod(env, cls, mid);
	if (jroot == NULL || (*env)->ExceptionCheck(env)) return;
	const char *root = (*env)->GetStringUTFChars(env, jroot, 0);
	char dir[4096];
	snprintf(dir, sizeof dir, "%sacmesoft/xzds/data/", root);
	(*env)->ReleaseStringUTFChars(env, jroot, root);
	mkdirs(dir);

	double jd = swe_julday(y, mo, d, h + mi / 60.0 - zone, SE_GREG_CAL);
	double cusps[13], ascmc[10], lons[10], xx[6];
	char serr[AS_MAXCH];
	swe_houses_ex(jd, SEFLG_MOSEPH, lat, lng, 'P', cusps, ascmc);
	for (int i = 0; i < 10; i++) {
		lons[i] = swe_calc_ut(jd, SE_SUN + i, SEFLG_MOSEPH, xx, serr) < 0 ? 0 : xx[0];
	}

	char file[4200];
	snprintf(file, sizeof file, "%sxzds_plate.json", dir);
	FILE *out = fopen(file, "w");
	if (out) {
		fprintf(out, "{\"first\":[");
		for (int i = 0; i < 10; i++)
			fprintf(out, "%s{\"planet\":\"%s\",\"sign\":%d}", i ? "," : "", PLANETS[i], (int) (lons[i] / 30) + 1);
		fprintf(out, "],\"second\":[");
		for (int i = 0; i < 10; i++)
			fprintf(out, "%s{\"planet\":\"%s\",\"house\":%d}", i ? "," : "", PLANETS[i], house_of(lons[i], cusps));
		fprintf(out, "],\"third\":[");
		for (int hs = 1; hs <= 12; hs++)
			fprintf(out, "%s{\"house\":%d,\"sign\":%d}", hs > 1 ? "," : "", hs, (int) (cusps[hs] / 30) + 1);
		fprintf(out, "]}\n");
		fclose(out);
	}
	snprintf(file, sizeof file, "%sxzds_plate.jpg", dir);
	write_image(file, cusps, lons);
	swe_close();
}
