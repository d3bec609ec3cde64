/*
 * Holds one parsed page of QuanTable entries, its page info and a list of Tab_itemData tabs, read
 * from and written back to org.json objects. fromJson fills list, pageInfo and tab_list in that
 * order, with each list in its own try so a bad element in one list leaves the other readable.
 * toJson writes all three back. update merges another instance in by reference. getInstance lazily
 * creates one shared instance in the public static field.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;
import com.dorvoria.api.table.QuanTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuanListsData extends BaseEntity {

	public static QuanListsData instance = null;

	public static QuanListsData getInstance() {
		if (instance == null)
			instance = new QuanListsData();
		return instance;
	}

	public ArrayList<QuanTable> list  = new ArrayList<>( );
	public PageInfoData pageInfo;
	public ArrayList<Tab_itemData> tab_list  = new ArrayList<>( );

	public QuanListsData( ) {
		super();
	}

	public QuanListsData( String json ) {
		fromJson(json);
	}

	public QuanListsData(JSONObject json) {
		fromJson(json);
	}

	@Override
	public QuanListsData fromJson( JSONObject json ) {
		if ( json == null ) { return null; }
		try {
			// Entries go into a fresh list, so a second parse into one object does not repeat them.
			// A non-object element throws and ends the loop, keeping the entries already read.
			JSONArray array = json.optJSONArray("list");
			if ( array != null ) { 
				list = new ArrayList<>( );
				for ( int i = 0; i < array.length(); i ++ ) { 
					JSONObject obj = array.getJSONObject(i);
					QuanTable info = new QuanTable();
					info.fromJson(obj);
					list.add( info );
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// optJSONObject returns null when "pageInfo" is missing or not an object, yet pageInfo is
		// still replaced by a newly built object on every parse.
		pageInfo = new PageInfoData( json.optJSONObject("pageInfo") );
		try {
			// This list has its own try, so a failure in "list" above does not skip the tabs. A
			// missing "tab_list" keeps the previous tabs.
			JSONArray array = json.optJSONArray("tab_list");
			if ( array != null ) {
				tab_list = new ArrayList<>( );
				for ( int i = 0; i < array.length(); i ++ ) {
					JSONObject obj = array.getJSONObject(i);
					Tab_itemData info = new Tab_itemData();
					info.fromJson(obj);
					tab_list.add( info );
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject( );
		try {
			JSONArray List_array = new JSONArray();
			for ( int i = 0; i < list.size(); i ++ ) { 
				List_array.put( list.get(i).toJson() );
			}
			json.put("list", List_array );
			if ( pageInfo != null ) {
                json.put("pageInfo", pageInfo.toJson() );
            }
			JSONArray tab_list_array = new JSONArray();
			for ( int i = 0; i < tab_list.size(); i ++ ) {
				tab_list_array.put( tab_list.get(i).toJson() );
			}
			json.put("tab_list", tab_list_array );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * data must not be null. Each non-null part is taken by reference, not copied, so later
	 * changes to data's lists show up here too.
	 */
	public QuanListsData update( QuanListsData data ) {
		if ( data.list != null ) list = data.list;
		if ( data.pageInfo != null ) pageInfo = data.pageInfo;
		if ( data.tab_list != null ) tab_list = data.tab_list;
		return this;
	}
}
