/*
 * Shows an exit-confirmation screen where Yes finishes the activity and No reopens MainActivity,
 * above a grid of other apps fetched from a remote endpoint. onCreate clears the three shared
 * Utils back lists, shows a Facebook banner when online, and sends one Volley GET. The success
 * listener fills the lists in step, adding icon, name and link at the same index, and then binds
 * the grid. A grid tap opens the link at that position in listUrl_back, so the three lists must
 * keep the same length and order. Leaving with the back key needs two presses within two seconds.
 */
package com.torlero.summerphotoframe.activities;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.torlero.summerphotoframe.BackDialogExit.AppList_Adapter;
import com.torlero.summerphotoframe.BackDialogExit.CallAPI;
import com.torlero.summerphotoframe.R;
import com.torlero.summerphotoframe.adapter.BackActivityListAdapter;
import com.torlero.summerphotoframe.utility.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdListener {
	TextView yes, no;
	LinearLayout llConfirmExit;
	GridView list;
	Context contex;
	private InterstitialAd interstitial;
	private AdChoicesView adChoicesView;
	TextView title;
	/**
	 * Set by the first back press and cleared 2000 ms later by a posted Runnable; a press made
	 * while it is true runs the normal back action.
	 */
	boolean doubleBackToExitPressedOnce = false;
	private AdView adViewfb;
	private LinearLayout adView, bannerLayout;
	private com.google.android.gms.ads.AdView mAdView;
	private com.facebook.ads.InterstitialAd interstitialAd;
	private NativeAd nativeAd;
	private LinearLayout nativeAdContainer;
	FrameLayout llAdContainer;
	TextView more;
	/**
	 * Created in SearchCall, which onCreate always calls, and stopped in onDestroy, which relies
	 * on it being non-null.
	 */
	private RequestQueue queue;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back);
		nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAdContainer);

		showBannerAd();

		// The lists are static in Utils, so without clearing, entries from an earlier visit would
		// stay and the new response would be appended after them.
		Utils.listIcon_back.clear();
		Utils.listName_back.clear();
		Utils.listUrl_back.clear();

		yes = (TextView) findViewById(R.id.btnYes);
		no = (TextView) findViewById(R.id.btnNo);

		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		no.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				Intent i = new Intent(BackActivity.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		});

		more = (TextView) findViewById(R.id.moreapp);

		list = (GridView) findViewById(R.id.gvAppList);

		// Offline, the grid and its heading are hidden but keep their layout space (INVISIBLE, not
		// GONE); the request below is still sent.
		if (isOnline() == false) {
			list.setVisibility(View.INVISIBLE);
			more.setVisibility(View.INVISIBLE);
		}
		SearchCall();
	}

	//------- check Network connection ------------
	public boolean isOnline() {
		// Returns true for a connected or connecting active network; a null NetworkInfo (no active
		// network) counts as offline.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}


	//---- show Banner ad ----------------------------
	private void showBannerAd() {
		// Online, the banner is built in code, added to the container and kept in adViewfb so
		// onDestroy can destroy it; offline the container is GONE and adViewfb stays null.
		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner2);

		if (isOnline() == true) {

			adViewContainer.setVisibility(View.VISIBLE);

			adViewfb = new AdView(this,
					getString(R.string.fb_Banner),
					AdSize.BANNER_320_50);

			adViewContainer.addView(adViewfb);
			adViewfb.loadAd();
		} else {
			adViewContainer.setVisibility(View.GONE);
		}
	}

	public void SearchCall() {
		// A new queue is made on each call, and only the latest one is kept in the field that
		// onDestroy stops.
		queue = Volley.newRequestQueue(this);
		String appListUrl = CallAPI.BASE_URL + "pmb_splash/57/2";
		// Combined with the zero-retry policy below, one attempt is made; on timeout or error only
		// the error listener's log runs and the grid gets no adapter.
		int MY_SOCKET_TIMEOUT_MS = 5000;

		StringRequest appListRequest = new StringRequest(Request.Method.GET, appListUrl,

				SearchCallsucsessListner(), SearchCallerrorListner());

		// no retries
		RetryPolicy policy = new DefaultRetryPolicy(
				MY_SOCKET_TIMEOUT_MS,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		appListRequest.setRetryPolicy(policy);
		queue.add(appListRequest);


	}

	/**
	 * Expects a JSON object whose data array holds objects with app_name, app_link and app_icon
	 * strings. Volley delivers responses on the main thread by default, so the grid can be bound
	 * here directly.
	 */
	private Response.Listener<String> SearchCallsucsessListner() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				Log.e("category responce.", "=" + response);

				// If parsing throws, the items already added are kept and execution goes on to the
				// adapter setup below, so a partial or empty grid is shown; e.g. a bad third item
				// leaves two cells.
				try {
					JSONObject objJsonResp = new JSONObject(response);
					JSONArray jArray = objJsonResp.getJSONArray("data");

					System.out.println("jArray APP--" + jArray);

					// Each item adds exactly one entry to each list at the same index, which
					// onItemClick uses to map a grid position to its link.
					for (int d = 0; d < jArray.length(); d++) {
						JSONObject objJson = jArray.getJSONObject(d);

						String app_name = objJson.getString("app_name");
						String app_link = objJson.getString("app_link");
						String app_icon = objJson.getString("app_icon");

						System.out.println("photo_url -" + app_name);
						System.out.println("photo_url -" + app_link);
						System.out.println("photo_url -" + app_icon);

						Utils.listIcon_back.add(app_icon);
						Utils.listName_back.add(app_name);
						Utils.listUrl_back.add(app_link);

					}
				} catch (JSONException e1) {
					e1.printStackTrace();

				}

				// The adapter gets only icons and names; the links stay in listUrl_back and are
				// read by position when a cell is tapped.
				BackActivityListAdapter back_adapter = new BackActivityListAdapter(
						BackActivity.this,Utils.listIcon_back,Utils.listName_back);

				list.setAdapter(back_adapter);
				list.setOnItemClickListener(BackActivity.this);
			}
		};
	}


	//========  Fetch the app list through CallAPI on a worker thread =============
	private void CallApiForBackDialog() {
		// Clears the shared back lists, then runs CallAPI.callGet for the pmb_splash/59/2 path on
		// a new thread. onSuccess parses the same data format and calls showMoreApps; onFailure
		// and onCancelled take no action.
		Utils.listIcon_back.clear();
		Utils.listName_back.clear();
		Utils.listUrl_back.clear();

		new Thread(new Runnable() {
			public void run() {

				CallAPI.callGet("", "pmb_splash/59/2",false,
						new CallAPI.ResultCallBack() {
							@Override
							public void onSuccess(int responseCode, String strResponse) {
								System.out.println("Response-" + strResponse);
								System.out.println("Code-" + responseCode);

								try {
									JSONObject objJsonResp = new JSONObject(strResponse);
									JSONArray jArray = objJsonResp.getJSONArray("data");

									for (int d = 0; d < jArray.length(); d++) {
										JSONObject objJson = jArray.getJSONObject(d);

										String app_name = objJson.getString("app_name");
										String app_link = objJson.getString("app_link");
										String app_icon = objJson.getString("app_icon");

										System.out.println("photo_url -" + app_name);
										System.out.println("photo_url -" + app_link);
										System.out.println("photo_url -" + app_icon);

										Utils.listIcon_back.add(app_icon);
										Utils.listName_back.add(app_name);
										Utils.listUrl_back.add(app_link);

									}
									showMoreApps();

								} catch (JSONException e) {
									e.printStackTrace();

								}
							}

							@Override
							public void onFailure(int responseCode, String strResponse) {
							}

							@Override
							public void onCancelled() {
							}
						});
			}
		}).start();
	}

	/**
	 * Binds the grid to an AppList_Adapter over Utils.listUrl, listIcon and listName, and installs
	 * its own click handler, which opens the Utils.listUrl entry at the tapped position.
	 */
	private void showMoreApps() {
		GridView app_list = (GridView) findViewById(R.id.gvAppList);

		AppList_Adapter adapterApp = new AppList_Adapter(this,
				Utils.listUrl, Utils.listIcon,Utils.listName);
		app_list.setAdapter(adapterApp);

		// ====== If user click on image, call Google play to show application details ====
		app_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				Uri uri = Uri.parse(Utils.listUrl.get(position));

				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				myAppLinkToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
				myAppLinkToMarket.setComponent(null);
				myAppLinkToMarket.setSelector(null);

				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(BackActivity.this,
							"You don't have Google Play installed", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}

	private Response.ErrorListener SearchCallerrorListner() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				Log.e("category error from ", "" + error);
			}
		};
	}



	@Override
	protected void onDestroy() {
		// Stops the Volley queue so queued requests are no longer dispatched. The banner is
		// destroyed only if showBannerAd created it, which happens only when online.
		queue.stop();
		if (adViewfb != null) {
			adViewfb.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {

			super.onBackPressed();
		} else {
			this.doubleBackToExitPressedOnce = true;

			Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

			// The Handler is bound to the main thread, so the reset runs there; e.g. presses at 0
			// ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the toast twice.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position indexes listUrl_back, which the success listener filled in the same order as
		// the icons and names given to the adapter.
		Uri uri = Uri.parse(Utils.listUrl_back.get(position));

		// ACTION_VIEW with CATEGORY_BROWSABLE and no component or selector lets the system pick
		// any handler for the link; if none exists, ActivityNotFoundException is caught and a
		// toast is shown instead.
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		myAppLinkToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
		myAppLinkToMarket.setComponent(null);
		myAppLinkToMarket.setSelector(null);

		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(BackActivity.this,
					"You don't have Google Play installed", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Callbacks of the Facebook AdListener interface; none of them takes any action.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {

	}

	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	/**
	 * Fills a native ad layout with the title, call-to-action text and downloaded cover image, and
	 * registers adView for ad clicks. It then shows nativeAdContainer on white and hides the
	 * banner view when one is passed.
	 */
	public void inflateAd(NativeAd nativeAd, View adView, final Context context, View banner) {

		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.ad_native_title);
		TextView nativeAdMore = (TextView) adView.findViewById(R.id.nativeAdCallToAction);

		ImageView nativeAdMedia = (ImageView) adView.findViewById(R.id.ad_native_cover_image);

		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdMore.setText(nativeAd.getAdCallToAction());

		nativeAdContainer.setBackgroundColor(Color.WHITE);

		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		NativeAd.downloadAndDisplayImage(adCoverImage, nativeAdMedia);

		nativeAd.registerViewForInteraction(adView);
		nativeAdContainer.setVisibility(View.VISIBLE);
		if (banner != null) {
			banner.setVisibility(View.GONE);
		}
	}
}
