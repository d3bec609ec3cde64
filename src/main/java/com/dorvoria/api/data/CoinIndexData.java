/*
 * Carries a coin balance view: two tip texts, a coins value and a list of recharge prices kept as
 * strings. fromJson copies each key into its field, toJson emits them again, and update overwrites
 * only the fields that are non-null in the given instance, sharing its list rather than copying
 * it.
 */
package com.dorvoria.api.data;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinIndexData extends BaseEntity {
	public String coin_tip;
	public String coins;
	public ArrayList<String> recharge_price_list = new ArrayList<String>();
	public String recharge_tip;

	public static CoinIndexData instance;
	/**
	 * Returns one lazily created shared instance; the first call builds it with default fields.
	 */
	public static CoinIndexData getInstance() {
		if (instance == null) {
			instance = new CoinIndexData();
		}
		return instance;
	}

	public CoinIndexData(JSONObject json) {
		this.fromJson(json);
	}

	public CoinIndexData(String json) {
		this.fromJson(json);
	}

	public CoinIndexData() {

	}

	/**
	 * Returns null for null input. Parsed prices replace recharge_price_list, so parsing twice
	 * does not duplicate them.
	 */
	@Override
	public CoinIndexData fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		// org.json's optString yields an empty string, not null, for a missing key, so an absent
		// coin_tip sets the field to an empty string.
		if (json.optString("coin_tip") != null) {
			this.coin_tip = json.optString("coin_tip");
		}
		if (json.optString("coins") != null) {
			this.coins = json.optString("coins");
		}
		try {
			JSONArray recharge_price_list_array = json.optJSONArray("recharge_price_list");
			if (recharge_price_list_array != null) {
				this.recharge_price_list = new ArrayList<String>();
				for (int i = 0; i < recharge_price_list_array.length(); i++) {
					// If getString throws, the catch below ends the loop with the prices read so
					// far, and recharge_tip is still parsed afterward.
					this.recharge_price_list.add(recharge_price_list_array.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json.optString("recharge_tip") != null) {
			this.recharge_tip = json.optString("recharge_tip");
		}

		return this;
	}

	@Override
	public JSONObject toJson() {
		JSONObject jobject = new JSONObject();
		try {
			if (coin_tip != null) {
				jobject.put("coin_tip", coin_tip);
			}
			if (coins != null) {
				jobject.put("coins", coins);
			}
			// The price array is always written, as an empty array when the list is empty, while
			// the string keys are skipped when null.
			JSONArray recharge_price_list_array = new JSONArray();
			for (int i = 0; i < recharge_price_list.size(); i++) {
				recharge_price_list_array.put(recharge_price_list.get(i));
			}
			jobject.put("recharge_price_list", recharge_price_list_array);

			if (recharge_tip != null) {
				jobject.put("recharge_tip", recharge_tip);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobject;
	}

	public CoinIndexData update(final CoinIndexData obj) {
		if (obj.coin_tip != null) {
			this.coin_tip = obj.coin_tip;
		}
		if (obj.coins != null) {
			this.coins = obj.coins;
		}
		if (obj.recharge_price_list != null) {
			this.recharge_price_list = obj.recharge_price_list;
		}
		if (obj.recharge_tip != null) {
			this.recharge_tip = obj.recharge_tip;
		}
		return this;
	}
}
