/*
 * Holds a city id, name and province id. The two-argument constructor leaves provinceId at 0.
 */
package com.rennonix.model;

public class City {
	private int id;
	/**
	 * Read and written through getName and setName.
	 */
	private String nmae;
	private int provinceId;
	public City(){}
	public City(int id,String n){
		this.id=id;
		this.nmae=n;

	}
	public City(int id,String n,int provinceId){
		this.id=id;
		this.nmae=n;
		setProvinceId(provinceId);
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return nmae;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String n) {
		this.nmae = n;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
}
