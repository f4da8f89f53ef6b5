/*
 * Feeds a list of channels to an adapter view, building one ItemCanais tile per row or reusing a
 * recycled one. Each tile gets the channel list, the shared music player and the shared
 * interstitial ad, and getView then asks CanalLoader and ImageLoader to fill the tile for the
 * channel at that position.
 */
package br.com.pririvo.adapter.canais;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import br.com.pririvo.bean.Canal;
import br.com.pririvo.util.CanalLoader;
import br.com.pririvo.util.ImageLoader;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class AdapterCanais extends BaseAdapter {

	private ArrayList<Canal> canais;

	private Context context;

	private Activity activity;

	public MediaPlayer player;

	InterstitialAd mInterstitialAd;

	public AdapterCanais(Activity activity, Context context, ArrayList<Canal> canais, MediaPlayer player, InterstitialAd mInterstitialAd) {
		super();
		this.activity = activity;
		this.canais = canais;
		this.context = context;
		this.player = player;
		this.mInterstitialAd = mInterstitialAd;
	}

	public int getCount() {
		// A null list yields 0 rows, so the view shows nothing.
		return canais == null ? 0 : canais.size();
	}

	public Canal getItem(int position) {
		return canais.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemCanais view = null;

		try {
			final Canal canal = canais.get(position);

			if (convertView == null) {
				view = new ItemCanais(activity, context, canais, position, player, mInterstitialAd);
			} else {
				// A recycled view is cast back and reused, keeping the list, player and ad it was
				// built with.
				view = (ItemCanais) convertView;
			}

			// Must run on every bind, since a reused tile still holds the row it was first built
			// for; this also picks its balloon background.
			view.setPosition(position);
			CanalLoader.getInstance().displayString(canal, view);
			ImageLoader.getInstance().displayImage(canal.getUrl(), view);
		} catch (Exception exception) {
			System.out.println("@getView(): " + exception.getMessage());
			exception.printStackTrace();
		}

		return view;
	}

	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
