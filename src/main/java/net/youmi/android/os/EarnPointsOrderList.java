/*
 * A list of earn-points orders, each kept as the JSONObject read from one element of a JSON array.
 */
package net.youmi.android.os;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 赚取积分的订单列表，每个订单保留为它的JSONObject。
 */
public class EarnPointsOrderList extends ArrayList<JSONObject> {

	/**
	 * 从订单对象的JSON数组读取订单；null得到空列表。
	 */
	public void initFromJsonString(String json) throws JSONException {
		// Cleared first, so a reused list never mixes old and new orders. A parse error leaves the
		// list empty, but a non-object element throws after the earlier elements have been added.
		clear();
		if (json == null) {
			return;
		}
		JSONArray orders = new JSONArray(json);
		for (int i = 0; i < orders.length(); i++) {
			add(orders.getJSONObject(i));
		}
	}

}
