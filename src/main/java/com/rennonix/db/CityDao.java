/*
 * Static lookups in the tbcity table of the shared resources database from ResourceDbManager. When
 * that database could not be opened, queryCitiesByProvince returns an empty list and queryCity
 * returns null, the same results as for no match.
 */
package com.rennonix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.model.City;

import java.util.ArrayList;
import java.util.List;

public final class CityDao {

	public static List<City> queryCitiesByProvince(Context context, int provinceId) {
		List<City> cities = new ArrayList<City>();
		// provinceId is an int, so only digits end up in the concatenated SQL.
		String sql = "select * from tbcity where tuProvinceId=" + provinceId;
		SQLiteDatabase database = ResourceDbManager.getInstance(context).database;
		if (database != null) {
			Cursor cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				String vsName = cursor.getString(cursor.getColumnIndex("vsName"));
				int suCityId = cursor.getInt(cursor.getColumnIndex("suCityId"));
				City city = new City(suCityId, vsName);
				cities.add(city);
			}
			cursor.close();
			return cities;
		}
		return cities;
	}
	
	public static City queryCity(Context context, int suCityId) {
		String sql = "select * from tbcity where suCityId=" + suCityId;
		SQLiteDatabase database = ResourceDbManager.getInstance(context).database;
		City city = null;
		if (database != null) {
			Cursor cursor = database.rawQuery(sql, null);
			// Only the first matching row is read; the province id is filled in here, unlike in
			// the list query.
			if (cursor.moveToNext()) {
				String vsName = cursor.getString(cursor.getColumnIndex("vsName"));
				suCityId = cursor.getInt(cursor.getColumnIndex("suCityId"));
				int tuProvinceId = cursor.getInt(cursor.getColumnIndex("tuProvinceId"));
				city = new City(suCityId, vsName, tuProvinceId);
			}
			cursor.close();
		}
		return city;
	}
}
