/*
 * Holds fixed values used across the app: a preference key, language codes, external and local
 * links, table and column names for the zonas table with matching column positions, map zoom
 * levels, a location update interval, and web-service URL templates.
 */
package com.galdario.barcelonawifi.util;

public class Constants {

	public static final int APP_MIN_VERSION = 10;
	public static final String APP_FACEBOOK_URL = "https://www.facebook.com/ExampleApp";

	/**
	 * Key under which PreferencesUtil stores and reads the chosen city.
	 */
	public static final String PREFERENCE_CITY = "city";

	public static final String LENGUAGE_ES = "es";
	public static final String LENGUAGE_EN = "en";
	public static final String LENGUAGE_FR = "fr";

	/**
	 * Holds only the prefix, so a package id must be appended after "id=" to form a full store
	 * link.
	 */
	public static final String MARKET_LINK = "market://details?id=";

	public static final String URL_APP_ICON = "http://assets.example/Content/Photos/city_wifi_app.png";
	/**
	 * Points into the APK's assets folder, so the page loads as a local file rather than over the
	 * network.
	 */
	public static final String URL_ABOUT_US = "file:///android_asset/aboutUs.html";

	public static final int SPLASH_DISPLAY_LENGHT = 3000;
	public static final int FACEBOOK_LIKE_FRAGMENT_ID = 205;

	public static final String TABLE_ZONAS = "zonas";
	public static final String TABLE_ZONAS_STRENGTH = "strength";
	public static final String TABLE_ZONAS_SIGNAL = "signal";
	public static final String TABLE_ZONAS_ID = "Id";
	public static final String TABLE_ZONAS_NOMBRE = "Nombre";
	public static final String TABLE_ZONAS_CP = "CP";
	public static final String TABLE_ZONAS_LATITUD = "Latitud";
	public static final String TABLE_ZONAS_LONGITUD = "Longitud";
	public static final String TABLE_ZONAS_BARRIO = "Barrio";

	/**
	 * Column positions follow the same order as the names above, from strength at 0 through Barrio
	 * at 7. If a column is added or moved, both lists must change together so that each index
	 * stays paired with its name.
	 */
	public static final int TABLE_ZONAS_STRENGTH_INDEX = 0;
	public static final int TABLE_ZONAS_SIGNAL_INDEX = 1;
	public static final int TABLE_ZONAS_ID_INDEX = 2;
	public static final int TABLE_ZONAS_NOMBRE_INDEX = 3;
	public static final int TABLE_ZONAS_CP_INDEX = 4;
	public static final int TABLE_ZONAS_LATITUD_INDEX = 5;
	public static final int TABLE_ZONAS_LONGITUD_INDEX = 6;
	public static final int TABLE_ZONAS_BARRIO_INDEX = 7;

	public static final String EMAIL = "info@mail.example";
	public static final int LOCATION_MIN_TIME = 10000; // 10 seconds

	/**
	 * Map zoom levels, where a larger number shows a closer view. They run from 12 for a whole
	 * city, through 13 for a district and 14 for nearby points, up to 17 as the tracking maximum.
	 */
	public static final int ZOOM_MAX_TRACKING_WIFI_POINTS = 17;
	public static final int ZOOM_TRACKING_WIFI_POINTS = 14;
	public static final int ZOOM_NEAR_WIFI_POINTS = 14;
	public static final int ZOOM_DISTRICT_WIFI_POINTS = 13;
	public static final int ZOOM_CITY_WIFI_POINTS = 12;

	/**
	 * These service URLs carry the tokens param1, param2 and so on in place of real query values,
	 * and those tokens have to be replaced before a request is made.
	 */
	public static final String WEBSERVICE_GET_CITIES = "http://service.example/city/GetCities";
	public static final String WEBSERVICE_GET_CITY_INFO_HTML = "http://service.example/City/GetInfoHtml?city=param1";
	public static final String WEBSERVICE_GET_CITY_IMAGE = "http://service.example/City/Image?id=param1&name=1&extension=jpg";
	public static final String WEBSERVICE_GET_DISTRICTS = "http://service.example/city/GetDistricts?id=param1";
	public static final String WEBSERVICE_GET_WIFI_POINTS_AREA = "http://service.example/newwifi/GetWifiPointsInArea?ciudad=param1&lat=param2&lon=param3&rango=param4";
	public static final String WEBSERVICE_GET_WIFI_POINTS_CITY = "http://service.example/newwifi/GetWifiPointsByCity?ciudad=param1";
	public static final String WEBSERVICE_GET_WIFI_POINTS_DISTRICT = "http://service.example/newwifi/GetWifiPointsByDistrict?ciudad=param1&distrito=param2";

	/**
	 * In the route request, param1 and param2 give the origin pair, param3 and param4 give the
	 * destination pair, param5 fills sensor and param6 fills mode.
	 */
	public static final String WEBSERVICE_GET_ROUTE = "http://maps.googleapis.com/maps/api/directions/json?origin=param1,param2&destination=param3,param4&sensor=param5&mode=param6";

}
