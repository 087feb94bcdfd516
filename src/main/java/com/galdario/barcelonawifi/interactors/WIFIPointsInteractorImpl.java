package com.galdario.barcelonawifi.interactors;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.galdario.barcelonawifi.R;
import com.galdario.barcelonawifi.database.DBAdapter;
import com.galdario.barcelonawifi.listeners.OnWIFIPointsFinishedListener;
import com.galdario.barcelonawifi.model.WIFIPoint;
import com.galdario.barcelonawifi.util.Constants;
import com.galdario.barcelonawifi.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads points from the "zonas" table through DBAdapter and reports them to the listener; the
 * nearby load waits for a GPS fix first.
 */
public class WIFIPointsInteractorImpl implements WIFIPointsInteractor{
	private Context context;
	private LocationListener locListener;
	private LocationManager locManager;
	private Location currentlocation;
	
	public WIFIPointsInteractorImpl(Context pContext){
		context = pContext;
		// The location manager is fetched once here and reused by every load, including to stop
		// updates.
		locManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	/**
	 * Método que permite cargar todos los puntos wifi del listado
	 */
	@Override
	public void loadWIFIPoints(OnWIFIPointsFinishedListener listener){
		// Loads every row with distance 0 and always calls back with zoom 12, even when the query
		// failed and the list is empty or partial.
		DBAdapter dbAdapter = new DBAdapter(context);
		Cursor query = null;
		List<WIFIPoint> listado = new ArrayList<WIFIPoint>();
		
		try{
			dbAdapter.open(false);
			query = dbAdapter.select("zonas");
	    	
	    	while (query.moveToNext()){
	    		listado.add(createWIFIPoint(query, 0));
	    	}
	    	
	    	locManager.removeUpdates(locListener);
		}catch(Exception e){
	    	Log.e("WIFIPointsInteractorImpl: loadWIFIPoints", e.getMessage());
	    }finally{
	    	if (query != null) query.close();
	    	dbAdapter.close();
	    }
		
		listener.onLoadWIFIPointsFinished(listado, Constants.ZOOM_CITY_WIFI_POINTS);
	}
	
	/**
	 * Método que permite cargar los puntos wifi del listado de un barrio
	 */
	@Override
	public void loadWIFIPoints(String district, OnWIFIPointsFinishedListener listener){
		DBAdapter dbAdapter = new DBAdapter(context);
		Cursor query = null;
		List<WIFIPoint> listado = new ArrayList<WIFIPoint>();
		
		try{
			dbAdapter.open(false);
			// sqlEscapeString quotes the district so it can sit directly in the WHERE clause;
			// String.valueOf turns null into the text "null" rather than failing.
			query = dbAdapter.select("zonas", "Barrio="+DatabaseUtils.sqlEscapeString(String.valueOf(district)));
	    	
	    	while (query.moveToNext()){
	    		listado.add(createWIFIPoint(query, 0));
	    	}
	    	
	    	locManager.removeUpdates(locListener);
		}catch(Exception e){
	    	Log.e("WIFIPointsInteractorImpl: loadWIFIPoints", e.getMessage());
	    }finally{
	    	if (query != null) query.close();
	    	dbAdapter.close();
	    }
		
		listener.onLoadWIFIPointsFinished(listado, Constants.ZOOM_CITY_WIFI_POINTS);
	}
	
	/**
	 * Método que permite cargar los puntos wifi cercanos al usuario
	 */
	@Override
	public void loadWIFIPoints(final int distance, final OnWIFIPointsFinishedListener listener){
		// One adapter and cursor live in this listener for all its fixes, and each fix starts a new
		// list; the database is read only inside onLocationChanged, once a fix arrives. A listener
		// left from an earlier request is stopped first.
		stopLocationUpdates();
		locListener = new LocationListener(){
		    DBAdapter dbAdapter = new DBAdapter(context);
		    Cursor query = null;
		    List<WIFIPoint> listado = new ArrayList<WIFIPoint>();
			double distancia = 0;
			
		    @Override
		    public void onLocationChanged(Location location){
		    	try{
		    		currentlocation = location;
		    		listado = new ArrayList<WIFIPoint>();
		    		dbAdapter.open(false);
			    	query = dbAdapter.select("zonas");
			    	
			    	while (query.moveToNext()){
				    	// The result is compared with distance in whatever unit Util.getDistance
				    	// returns.
				    	distancia = Util.getDistance(query.getDouble(Constants.TABLE_ZONAS_LATITUD_INDEX), location.getLatitude(), query.getDouble(Constants.TABLE_ZONAS_LONGITUD_INDEX), location.getLongitude());
				    	
				    	// Inclusive bound: a point exactly at distance is kept.
				    	if(distancia <= distance){
				    		listado.add(createWIFIPoint(query, distancia));
				    	}
			    	}
			    	
			    	// Stops further fixes once one has been read through without error.
			    	locManager.removeUpdates(locListener);
		    	}catch(Exception e){
			    	Log.e("WIFIPointsInteractorImpl: loadWIFIPoints", e.getMessage());
			    }finally{
			    	if (query != null) query.close();
			    	dbAdapter.close();
			    }
				
				// Called even when the read failed, with zoom 14 and the fix that triggered it.
				listener.onLoadNearWIFIPointsFinished(listado, currentlocation, Constants.ZOOM_NEAR_WIFI_POINTS);
		    }

		    @Override
		    public void onStatusChanged(String provider, int status, Bundle extras) {}
		    @Override
		    public void onProviderEnabled(String provider) {}
		    @Override
		    public void onProviderDisabled(String provider) {}
		  };
		  // Asks for GPS fixes every 10000 ms (10 s) with a 0 m minimum distance, so elapsed time
		  // alone can trigger an update.
		  locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Constants.LOCATION_MIN_TIME, 0.0F, locListener);
	}
	
	/**
	 * Método que permite cargar los diferentes barrios del listado de puntos wifi
	 */
	@Override
	public void loadDistricts(OnWIFIPointsFinishedListener listener){
		DBAdapter dbAdapter = new DBAdapter(context);
		Cursor query = null;
		List<String> listado = new ArrayList<String>();
		List<String> groupby = new ArrayList<String>();;
		
		try{
			dbAdapter.open(false);
			groupby.add("Barrio");
			
			// Grouping on Barrio makes each district appear once; column 0 of the result holds its
			// name.
			query = dbAdapter.selectGroupBy("zonas", groupby, "Barrio");
	    	
	    	while (query.moveToNext()){
	    		listado.add(query.getString(0));
	    	}
		}catch(Exception e){
	    	Log.e("WIFIPointsInteractorImpl: loadWIFIPoints", e.getMessage());
	    }finally{
	    	if (query != null) query.close();
	    	dbAdapter.close();
	    }
		
		// Like the point loads, this callback comes even when the query failed, with the districts
		// read so far.
		listener.onLoadDistrictsFinished(listado);
	}
	
	/**
	 * Stops the GPS updates of the nearby load, if one is waiting for fixes
	 */
	@Override
	public void stopLocationUpdates(){
		if (locListener != null){
			locManager.removeUpdates(locListener);
		}
	}
	
	/**
	 * Método que mapea un cursor a uno de nuestros objetos a mostrar en la lista de puntos wifi
	 * @param query Cursor con los datos del objeto a crear
	 * @param distancia Distancia desde la ubicación del usuario al objeto
	 * @return WIFIPoint creado y rellenado con los datos del cursor
	 */
	private WIFIPoint createWIFIPoint(Cursor query, double distancia){
		WIFIPoint wifi = new WIFIPoint();
		
		wifi.setId(query.getInt(Constants.TABLE_ZONAS_ID_INDEX));
		wifi.setNombre(query.getString(Constants.TABLE_ZONAS_NOMBRE_INDEX));
		wifi.setCp(query.getString(Constants.TABLE_ZONAS_CP_INDEX));
		wifi.setLatitud(query.getDouble(Constants.TABLE_ZONAS_LATITUD_INDEX));
		wifi.setLongitud(query.getDouble(Constants.TABLE_ZONAS_LONGITUD_INDEX));
		// parseBoolean gives true only for the text "true" in any letter case; null or anything
		// else gives false.
		wifi.setSignal(Boolean.parseBoolean(query.getString(Constants.TABLE_ZONAS_SIGNAL_INDEX)));
		wifi.setStrength(query.getInt(Constants.TABLE_ZONAS_STRENGTH_INDEX));
		wifi.setBarrio(query.getString(Constants.TABLE_ZONAS_BARRIO_INDEX));
		// Stored as text with the unit label, e.g. 250.0 becomes "250.0 " plus the unit string;
		// loads without location pass 0 and give "0.0 " plus the unit.
		wifi.setDistancia(Double.toString(distancia)+" "+context.getResources().getString(R.string.unidad_medida));
		
		return wifi;
	}
}
