/*
 * Lists devices fetched from the server and opens a product screen for the one tapped.
 * onCreateView binds the adapter to an empty model list and starts the request. The response
 * listener parses the JSON and refills the adapter's list in place. A tap reads the device id from
 * the adapter's list at that position and passes it on as the "id" extra.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.CommunityProductActivity;
import com.welridex.alliance.adapter.CommunityAdapter;
import com.welridex.alliance.entity.CommunityModel;
import com.welridex.alliance.util.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社区listview
 */
@SuppressLint("ValidFragment")
public class CommunityFragments extends BaseFragment {

    CommunityAdapter adapter;
    private ListView listView;
    List<CommunityModel> models;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_community2, null);
        listView = (ListView) root.findViewById(R.id.listView1);
        // The list is empty when bound; the adapter is refreshed when the response arrives.
        models = new ArrayList<CommunityModel>();
        adapter = new CommunityAdapter(models, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadDevices();
        return root;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no header view here, so the tap position indexes the adapter's list directly.
        String did = ((CommunityModel) adapter.getModels().get(position)).getDevice_id();
        getActivity().startActivity(new Intent(getActivity(), CommunityProductActivity.class).putExtra("id", did));
        super.onItemClick(parent, view, position, id);
    }

    private void loadDevices() {
        Response.Listener<String> response = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only a reply with code 1 and a positive data.count changes the list. Any other
                // reply, or one missing these keys (getInt then throws JSONException), leaves the
                // list as it was, and the exception is only printed.
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");
                        if (code == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            int count = obj.getInt("count");
                            if (count > 0) {
                                String data = obj.getJSONArray("list").toString();
                                // The parsed list is assigned to the models field while the
                                // adapter keeps its own list. That list is cleared and refilled
                                // with the parsed models before the view is notified, so the rows
                                // show the new data.
                                models = new Gson().fromJson(data, new TypeToken<List<CommunityModel>>() {
                                }.getType());
                                adapter.getModels().clear();
                                adapter.getModels().addAll(models);
                                adapter.notifyDataSetChanged();

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        // Sent through VolleyUtils with an empty parameter map; the string reply reaches the
        // listener above.
        VolleyUtils.getWithDialog(getActivity(), "http://api.example/ttt/CommunityEvent/getDeviceList", params, response);
    }

    @Override
    public void onStop() {
        // Drops whatever the models field holds when the fragment stops.
        models.clear();
        super.onStop();
    }
}
