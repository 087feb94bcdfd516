/*
 * Mutable holder for one WiFi point, filled from a zonas row by
 * WIFIPointsInteractorImpl.createWIFIPoint; setters store values as given, with no checks.
 */
package com.galdario.barcelonawifi.model;

public class WIFIPoint{
	private int id;
	private String nombre;
	private String cp;
	private double latitud;
	private double longitud;
	/**
	 * createWIFIPoint sets this with Boolean.parseBoolean, so any stored text other than "true" in
	 * any case gives false.
	 */
	private boolean signal;
	private int strength;
	private String barrio;
	/**
	 * Display text, not a number: createWIFIPoint stores the distance, a space and the unit string
	 * resource, with 0.0 for points from the all and district loads.
	 */
	private String distancia;
	
	/**
	 * Strings start empty rather than null and numbers at zero, so an unfilled point reads as
	 * blank.
	 */
	public WIFIPoint(){
		id = 0;
		nombre = "";
		cp = "";
		latitud = 0;
		longitud = 0;
		signal = false;
		strength = 0;
		barrio = "";
		distancia = "";
	}
	
	public WIFIPoint(int id, String nombre, String cp, double latitud, double longitud, boolean signal, int strength, String barrio, String distancia){
		this.id = id;
		this.nombre = nombre;
		this.cp = cp;
		this.latitud = latitud;
		this.longitud = longitud;
		this.signal = signal;
		this.strength = strength;
		this.barrio = barrio;
		this.distancia = distancia;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getCp() {
		return cp;
	}
	public void setCp(String cp) {
		this.cp = cp;
	}
	public double getLatitud() {
		return latitud;
	}
	public void setLatitud(double latitud) {
		this.latitud = latitud;
	}
	public double getLongitud() {
		return longitud;
	}
	public void setLongitud(double longitud) {
		this.longitud = longitud;
	}
	public boolean isSignal() {
		return signal;
	}
	public void setSignal(boolean signal) {
		this.signal = signal;
	}
	public int getStrength() {
		return strength;
	}
	public void setStrength(int strength) {
		this.strength = strength;
	}
	public String getBarrio() {
		return barrio;
	}
	public void setBarrio(String barrio) {
		this.barrio = barrio;
	}
	public String getDistancia() {
		return distancia;
	}
	public void setDistancia(String distancia) {
		this.distancia = distancia;
	}
}
