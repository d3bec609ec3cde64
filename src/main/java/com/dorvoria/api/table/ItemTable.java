/*
 * Models one item record, with 39 string fields plus a nested category and a list of images, and
 * converts it to and from org.json objects. fromJson reads the scalar fields, builds item_cate
 * through Item_cateTable and each image through Item_imgTable, and returns this. toJson reverses
 * that path by calling the nested objects' own toJson. update merges another ItemTable into this
 * one field by field, and getInstance returns a lazily created shared object.
 */
package com.dorvoria.api.table;

import com.dorvoria.api.BaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemTable extends BaseEntity
{

	public static ItemTable instance;

	/**
	 * Creates the shared object on the first call and returns the same one afterwards. Objects
	 * made by the constructors are independent of it.
	 */
	public static ItemTable getInstance()
	{
		if (instance == null)
		{
			instance = new ItemTable();
		}
		return instance;
	}

	/**
	 * Every scalar field stores text exactly as optString returns it, and nothing here converts
	 * any field to a number.
	 */
	public String abst;
	public String add_time;
	public String admin_id;
	public String admin_name;
	public String cate_id;
	public String check_status;
	public String check_time;
	public String etime;
	public String express;
	public String favs;
	public String hits;
	public String id;
	public String img;
	public String img_big;
	public String info;
	public String is_del;
	public String is_favs;
	public String is_hots;
	public String is_new;
	/**
	 * Every fromJson call with a non-null argument sets this, even when the key is absent. After
	 * parsing it is therefore an Item_cateTable whose fields may all be null, not a null
	 * reference.
	 */
	public Item_cateTable item_cate;
	/**
	 * Starts empty rather than null, so toJson can iterate it without a check. fromJson replaces
	 * it when the response holds images.
	 */
	public ArrayList<Item_imgTable> item_img_list = new ArrayList<Item_imgTable>();
	public String last_time;
	public String maxs;
	public String mprice;
	public String old_id;
	public String ordid;
	public String price;
	public String price_invite;
	public String remain_stock;
	public String sales;
	public String sales_base;
	public String score;
	public String sku_title_name;
	public String sku_title_val;
	public String sn;
	public String status;
	public String stime;
	public String stock;
	public String title;
	public String type;
	public String weight;

	public ItemTable()
	{
		super();
	}

	public ItemTable(String json)
	{
		super();
		// Delegates to the String overload of fromJson inherited from BaseEntity, so string
		// parsing is handled there.
		fromJson(json);
	}

	public ItemTable(JSONObject json)
	{
		super();
		fromJson(json);
	}

	@Override
	public ItemTable fromJson(JSONObject json)
	{

		// A null argument returns null and leaves this object untouched. Otherwise the fields are
		// filled in the order below, and this is returned so calls can chain.
		if (json == null)
		{
			return null;
		}

		// optString gives a default string rather than null for an absent key and renders numbers
		// as text, so {"hits": 7} sets hits to "7". A missing key still overwrites the field.
		if (json.optString("abst") != null)
		{
			abst = json.optString("abst");
		}

		if (json.optString("add_time") != null)
		{
			add_time = json.optString("add_time");
		}

		if (json.optString("admin_id") != null)
		{
			admin_id = json.optString("admin_id");
		}

		if (json.optString("admin_name") != null)
		{
			admin_name = json.optString("admin_name");
		}

		if (json.optString("cate_id") != null)
		{
			cate_id = json.optString("cate_id");
		}

		if (json.optString("check_status") != null)
		{
			check_status = json.optString("check_status");
		}

		if (json.optString("check_time") != null)
		{
			check_time = json.optString("check_time");
		}

		if (json.optString("etime") != null)
		{
			etime = json.optString("etime");
		}

		if (json.optString("express") != null)
		{
			express = json.optString("express");
		}

		if (json.optString("favs") != null)
		{
			favs = json.optString("favs");
		}

		if (json.optString("hits") != null)
		{
			hits = json.optString("hits");
		}

		if (json.optString("id") != null)
		{
			id = json.optString("id");
		}

		if (json.optString("img") != null)
		{
			img = json.optString("img");
		}

		if (json.optString("img_big") != null)
		{
			img_big = json.optString("img_big");
		}

		if (json.optString("info") != null)
		{
			info = json.optString("info");
		}

		if (json.optString("is_del") != null)
		{
			is_del = json.optString("is_del");
		}

		if (json.optString("is_favs") != null)
		{
			is_favs = json.optString("is_favs");
		}

		if (json.optString("is_hots") != null)
		{
			is_hots = json.optString("is_hots");
		}

		if (json.optString("is_new") != null)
		{
			is_new = json.optString("is_new");
		}

		// optJSONObject gives null when item_cate is missing or not an object. The constructor
		// then passes null to fromJson, which returns early, so item_cate becomes an empty
		// Item_cateTable and toJson later writes "item_cate": {}.
		this.item_cate = new Item_cateTable(json.optJSONObject("item_cate"));

		try
		{
			// Images are appended to a fresh list. Calling fromJson twice on one instance keeps
			// only the latest set, e.g. 2 images then 3 gives 3 entries.
			JSONArray temp = json.optJSONArray("item_img_list");

			// When the key is absent or not an array, the list already held is kept: either the
			// images from an earlier call or the initial empty list.
			if (temp != null)
			{
				// An empty array still takes this path, so [] clears any previously parsed images.
				item_img_list = new ArrayList<Item_imgTable>();
				for (int i = 0; i < temp.length(); i++)
				{
					// getJSONObject throws if an element is not an object, and the catch below
					// ends the loop with the images parsed so far. For example, [{..},{..},3]
					// leaves two entries.
					JSONObject current = temp.getJSONObject(i);
					Item_imgTable item = new Item_imgTable();
					item.fromJson(current);
					item_img_list.add(item);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Fields from here on are read whether or not the image loop threw, because the try covers
		// only the list.
		if (json.optString("last_time") != null)
		{
			last_time = json.optString("last_time");
		}

		if (json.optString("maxs") != null)
		{
			maxs = json.optString("maxs");
		}

		if (json.optString("mprice") != null)
		{
			mprice = json.optString("mprice");
		}

		if (json.optString("old_id") != null)
		{
			old_id = json.optString("old_id");
		}

		if (json.optString("ordid") != null)
		{
			ordid = json.optString("ordid");
		}

		if (json.optString("price") != null)
		{
			price = json.optString("price");
		}

		if (json.optString("price_invite") != null)
		{
			price_invite = json.optString("price_invite");
		}

		if (json.optString("remain_stock") != null)
		{
			remain_stock = json.optString("remain_stock");
		}

		if (json.optString("sales") != null)
		{
			sales = json.optString("sales");
		}

		if (json.optString("sales_base") != null)
		{
			sales_base = json.optString("sales_base");
		}

		if (json.optString("score") != null)
		{
			score = json.optString("score");
		}

		if (json.optString("sku_title_name") != null)
		{
			sku_title_name = json.optString("sku_title_name");
		}

		if (json.optString("sku_title_val") != null)
		{
			sku_title_val = json.optString("sku_title_val");
		}

		if (json.optString("sn") != null)
		{
			sn = json.optString("sn");
		}

		if (json.optString("status") != null)
		{
			status = json.optString("status");
		}

		if (json.optString("stime") != null)
		{
			stime = json.optString("stime");
		}

		if (json.optString("stock") != null)
		{
			stock = json.optString("stock");
		}

		if (json.optString("title") != null)
		{
			title = json.optString("title");
		}

		if (json.optString("type") != null)
		{
			type = json.optString("type");
		}

		if (json.optString("weight") != null)
		{
			weight = json.optString("weight");
		}

		return this;
	}

	@Override
	public JSONObject toJson()
	{

		// Builds a new object on each call. A null field is left out entirely rather than written
		// as JSON null.
		JSONObject jsonObject = new JSONObject();

		try
		{
			if (abst != null)
			{
				jsonObject.put("abst", abst);
			}

			if (add_time != null)
			{
				jsonObject.put("add_time", add_time);
			}

			if (admin_id != null)
			{
				jsonObject.put("admin_id", admin_id);
			}

			if (admin_name != null)
			{
				jsonObject.put("admin_name", admin_name);
			}

			if (cate_id != null)
			{
				jsonObject.put("cate_id", cate_id);
			}

			if (check_status != null)
			{
				jsonObject.put("check_status", check_status);
			}

			if (check_time != null)
			{
				jsonObject.put("check_time", check_time);
			}

			if (etime != null)
			{
				jsonObject.put("etime", etime);
			}

			if (express != null)
			{
				jsonObject.put("express", express);
			}

			if (favs != null)
			{
				jsonObject.put("favs", favs);
			}

			if (hits != null)
			{
				jsonObject.put("hits", hits);
			}

			if (id != null)
			{
				jsonObject.put("id", id);
			}

			if (img != null)
			{
				jsonObject.put("img", img);
			}

			if (img_big != null)
			{
				jsonObject.put("img_big", img_big);
			}

			if (info != null)
			{
				jsonObject.put("info", info);
			}

			if (is_del != null)
			{
				jsonObject.put("is_del", is_del);
			}

			if (is_favs != null)
			{
				jsonObject.put("is_favs", is_favs);
			}

			if (is_hots != null)
			{
				jsonObject.put("is_hots", is_hots);
			}

			if (is_new != null)
			{
				jsonObject.put("is_new", is_new);
			}

			// The category is nested as its own JSONObject produced by Item_cateTable.toJson, not
			// flattened into this object.
			if (item_cate != null)
			{
				jsonObject.put("item_cate", item_cate.toJson());
			}

			// Unlike the scalar fields, the image array is written even when empty, so a fresh
			// ItemTable gives "item_img_list": [].
			JSONArray temp = new JSONArray();

			for (int i = 0; i < item_img_list.size(); i++)
			{
				temp.put(item_img_list.get(i).toJson());
			}

			jsonObject.put("item_img_list", temp);

			if (last_time != null)
			{
				jsonObject.put("last_time", last_time);
			}

			if (maxs != null)
			{
				jsonObject.put("maxs", maxs);
			}

			if (mprice != null)
			{
				jsonObject.put("mprice", mprice);
			}

			if (old_id != null)
			{
				jsonObject.put("old_id", old_id);
			}

			if (ordid != null)
			{
				jsonObject.put("ordid", ordid);
			}

			if (price != null)
			{
				jsonObject.put("price", price);
			}

			if (price_invite != null)
			{
				jsonObject.put("price_invite", price_invite);
			}

			if (remain_stock != null)
			{
				jsonObject.put("remain_stock", remain_stock);
			}

			if (sales != null)
			{
				jsonObject.put("sales", sales);
			}

			if (sales_base != null)
			{
				jsonObject.put("sales_base", sales_base);
			}

			if (score != null)
			{
				jsonObject.put("score", score);
			}

			if (sku_title_name != null)
			{
				jsonObject.put("sku_title_name", sku_title_name);
			}

			if (sku_title_val != null)
			{
				jsonObject.put("sku_title_val", sku_title_val);
			}

			if (sn != null)
			{
				jsonObject.put("sn", sn);
			}

			if (status != null)
			{
				jsonObject.put("status", status);
			}

			if (stime != null)
			{
				jsonObject.put("stime", stime);
			}

			if (stock != null)
			{
				jsonObject.put("stock", stock);
			}

			if (title != null)
			{
				jsonObject.put("title", title);
			}

			if (type != null)
			{
				jsonObject.put("type", type);
			}

			if (weight != null)
			{
				jsonObject.put("weight", weight);
			}
		}
		catch (JSONException e)
		{
			// If a put throws, the remaining puts are skipped and the object is returned with only
			// the keys added before it.
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Copies each non-null field of temp over this one and returns this. A null field in temp
	 * leaves the current value, and a null temp throws NullPointerException at the first field
	 * access.
	 */
	public ItemTable update(ItemTable temp)
	{

		if (temp.abst != null)
		{
			abst = temp.abst;
		}

		if (temp.add_time != null)
		{
			add_time = temp.add_time;
		}

		if (temp.admin_id != null)
		{
			admin_id = temp.admin_id;
		}

		if (temp.admin_name != null)
		{
			admin_name = temp.admin_name;
		}

		if (temp.cate_id != null)
		{
			cate_id = temp.cate_id;
		}

		if (temp.check_status != null)
		{
			check_status = temp.check_status;
		}

		if (temp.check_time != null)
		{
			check_time = temp.check_time;
		}

		if (temp.etime != null)
		{
			etime = temp.etime;
		}

		if (temp.express != null)
		{
			express = temp.express;
		}

		if (temp.favs != null)
		{
			favs = temp.favs;
		}

		if (temp.hits != null)
		{
			hits = temp.hits;
		}

		if (temp.id != null)
		{
			id = temp.id;
		}

		if (temp.img != null)
		{
			img = temp.img;
		}

		if (temp.img_big != null)
		{
			img_big = temp.img_big;
		}

		if (temp.info != null)
		{
			info = temp.info;
		}

		if (temp.is_del != null)
		{
			is_del = temp.is_del;
		}

		if (temp.is_favs != null)
		{
			is_favs = temp.is_favs;
		}

		if (temp.is_hots != null)
		{
			is_hots = temp.is_hots;
		}

		if (temp.is_new != null)
		{
			is_new = temp.is_new;
		}

		// item_cate and item_img_list are taken by reference. Afterwards this and temp share the
		// same category object and list, so a change made through one shows in the other.
		if (temp.item_cate != null)
		{
			item_cate = temp.item_cate;
		}

		// A fresh ItemTable starts with an empty list, not null. Merging one whose images were
		// never parsed therefore replaces this list with that empty list.
		if (temp.item_img_list != null)
		{
			item_img_list = temp.item_img_list;
		}

		if (temp.last_time != null)
		{
			last_time = temp.last_time;
		}

		if (temp.maxs != null)
		{
			maxs = temp.maxs;
		}

		if (temp.mprice != null)
		{
			mprice = temp.mprice;
		}

		if (temp.old_id != null)
		{
			old_id = temp.old_id;
		}

		if (temp.ordid != null)
		{
			ordid = temp.ordid;
		}

		if (temp.price != null)
		{
			price = temp.price;
		}

		if (temp.price_invite != null)
		{
			price_invite = temp.price_invite;
		}

		if (temp.remain_stock != null)
		{
			remain_stock = temp.remain_stock;
		}

		if (temp.sales != null)
		{
			sales = temp.sales;
		}

		if (temp.sales_base != null)
		{
			sales_base = temp.sales_base;
		}

		if (temp.score != null)
		{
			score = temp.score;
		}

		if (temp.sku_title_name != null)
		{
			sku_title_name = temp.sku_title_name;
		}

		if (temp.sku_title_val != null)
		{
			sku_title_val = temp.sku_title_val;
		}

		if (temp.sn != null)
		{
			sn = temp.sn;
		}

		if (temp.status != null)
		{
			status = temp.status;
		}

		if (temp.stime != null)
		{
			stime = temp.stime;
		}

		if (temp.stock != null)
		{
			stock = temp.stock;
		}

		if (temp.title != null)
		{
			title = temp.title;
		}

		if (temp.type != null)
		{
			type = temp.type;
		}

		if (temp.weight != null)
		{
			weight = temp.weight;
		}

		return this;
	}

	public String getShortName()
	{
		return "item";
	}
}
