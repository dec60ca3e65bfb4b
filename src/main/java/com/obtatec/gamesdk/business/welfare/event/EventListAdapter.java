/*
 * Renders EventItem rows by switching on each item's type. Type 1 rows get a ratio image with a
 * title and a progress subtitle; types 2 to 4 share a title-and-image row, and both come from
 * event_list_item. Each holder first receives an image loader through bindView, then fills its
 * views in bindData: http images load through that loader with a default drawable as fallback.
 * Drawing the last position signals the base adapter through notifyLastItemShown.
 */
package com.obtatec.gamesdk.business.welfare.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.RatioImageView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import app.lorvotra.support.MemoryCacheLoader;

public class EventListAdapter extends GameListAdapter<EventItem> {

	/**
	 * These codes must match the ones EventPageLoader writes into EventItem.type; any other value
	 * falls through to the default branch and gets no row view.
	 */
	private static final int ACTIVITY_COLUMN = 1;
	private static final int LOTTERY_COLUMN = 2;
	private static final int DAILY_SIGN_COLUMN = 3;
	private static final int COST_BILLBOARD_COLUMN = 4;

	public EventListAdapter(AbstractGameListView<EventItem> listView, MemoryCacheLoader imageLoader) {
		super(listView, imageLoader, -1);
	}	

	@Override
	protected ViewHolder createHolder() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventItem item = getItem(position);
		// A position with no item hands back the recycled view untouched.
		if (item == null) {
			return convertView;
		}

		switch (item.type) {
		case ACTIVITY_COLUMN:
			RatioImageViewHolder ratioImageViewHolder = new RatioImageViewHolder();
			// A fresh view and holder are inflated on every call, so convertView is replaced for
			// these types rather than reused.
			convertView = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.event_list_item, null);
			// itemListener from the base adapter is passed in as the holder's MemoryCacheLoader,
			// which bindImage later uses for network images.
			ratioImageViewHolder.bindView(convertView, itemListener);
			ratioImageViewHolder.bindData(position, item.content);
			break;
		case LOTTERY_COLUMN:
		case DAILY_SIGN_COLUMN:
		case COST_BILLBOARD_COLUMN:
			ImageViewHolder imageViewHolder = new ImageViewHolder();
			convertView = GameUtils.getLayoutInflater().inflate(FloatWindowRes.LayoutRes.event_list_item, null);
			imageViewHolder.bindView(convertView, itemListener);
			imageViewHolder.bindData(position, item.content);
			break;
		// Unknown types leave convertView exactly as it was received.
		default:
			break;
		}

		// Example: with 10 items, drawing position 9 triggers notifyLastItemShown; the check also
		// runs for rows of unknown type.
		if (position == getCount() - 1) {
			notifyLastItemShown();
		}

		return convertView;
	}

	private static class RatioImageViewHolder extends ViewHolder {
		private TextView titleView;
		private TextView subtitleView;
		private RatioImageView imageView;
		private MemoryCacheLoader imageLoader;

		private void bindText(int position, EventItem.ActivityItem model) {
			titleView.setText(model.name);
			subtitleView.setText(model.activeProgress);
			// The subtitle is hidden when progress text is empty, which is what parseActivity
			// stores when activeProgress is missing from the JSON.
			subtitleView.setVisibility(model.activeProgress.isEmpty()? View.GONE : View.VISIBLE);
		}

		private void bindImage(int position, EventItem.ActivityItem model) {
			String imageUrl = model.imageUrl;
			if (GameUtils.isNotHttpUrl(imageUrl)) {
				imageView.setImageResource(FloatWindowRes.DrawableRes.default_event_image);
			} else {
				imageView.setTag(position);
				imageLoader.displayBitmap(position, imageUrl, imageView, FloatWindowRes.DrawableRes.default_event_image);
			}
		}

		@Override
		public void bindView(View view, MemoryCacheLoader imageLoader) {
			titleView = (TextView) view.findViewById(FloatWindowRes.IdRes.item_title);
			imageView = (RatioImageView) view.findViewById(FloatWindowRes.IdRes.item_image);
			// The default ratio is 166/65, about 2.55.
			imageView.setDefaultRatio(166.0f / 65.0f);
			subtitleView = (TextView) view.findViewById(FloatWindowRes.IdRes.item_progress);
			this.imageLoader = imageLoader;
		}

		@Override
		public void bindData(int position, Object obj) {
			// The cast holds because parseActivity is the only place that sets type 1, and it
			// always stores an ActivityItem as content.
			EventItem.ActivityItem model = (EventItem.ActivityItem) obj;
			bindText(position, model);
			bindImage(position, model);
		}
	}

	/**
	 * Shared holder for lottery, daily sign and cost billboard rows; it reads only EventEntry
	 * fields, so any of the three subclasses fits.
	 */
	private static class ImageViewHolder extends ViewHolder {
		private TextView titleView;
		private ImageView imageView;
		private MemoryCacheLoader imageLoader;

		private void bindTitle(int position, EventItem.EventEntry model) {
			titleView.setText(model.name);
		}

		private void bindImage(int position, EventItem.EventEntry entry) {
			String imageUrl = entry.imageUrl;
			if (GameUtils.isNotHttpUrl(imageUrl)) {
				imageView.setImageResource(FloatWindowRes.DrawableRes.default_event_image);
			} else {
				imageView.setTag(position);
				imageLoader.displayBitmap(position, imageUrl, imageView, FloatWindowRes.DrawableRes.default_event_image);
			}
		}

		@Override
		public void bindView(View view, MemoryCacheLoader imageLoader) {
			titleView = (TextView) view.findViewById(FloatWindowRes.IdRes.item_title);
			imageView = (ImageView) view.findViewById(FloatWindowRes.IdRes.item_image);
			this.imageLoader = imageLoader;
		}

		@Override
		public void bindData(int position, Object obj) {
			EventItem.EventEntry model = (EventItem.EventEntry) obj;
			bindTitle(position, model);
			bindImage(position, model);
		}
	}

}
