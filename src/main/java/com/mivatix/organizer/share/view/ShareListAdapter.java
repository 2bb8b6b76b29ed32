/*
 * Lists share options, with each ShareModel in items becoming one row inflated from
 * share_item_list that shows the model's title and icon. Each bind gives the row's container a new
 * click listener built from the holder and the model. The item count is the list size, so items
 * must not be null.
 */
package com.mivatix.organizer.share.view;

import app.callbacks.DispatchHandler;
import app.callbacks.StaticHelpers;
import app.callbacks.SwitchClickListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.R;
import com.mivatix.organizer.share.data.ShareModel;

import java.util.ArrayList;

@SuppressWarnings("FieldCanBeLocal")
public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.ShareViewHolder>
{
	public final DispatchHandler clickListener;

	public ArrayList<ShareModel> items;

	public ShareListAdapter(DispatchHandler clickListener, ArrayList<ShareModel> items)
	{
		this.clickListener = clickListener;
		this.items = items;
	}

	@NonNull @Override public final ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = StaticHelpers.inflateView(parent, R.layout.share_item_list, parent, false);
		return new ShareViewHolder(view);
	}

	@Override public final void onBindViewHolder(@NonNull ShareViewHolder holder, int position)
	{
		final ShareModel model = items.get(position);
		// A new listener is made on every bind because a recycled holder may now show a different
		// model.
		holder.container.setOnClickListener(new SwitchClickListener(4, holder, model));
		String t = model.getTitle();
		holder.name.setText(t);

		int r = model.getImageIcon();
		holder.image.setImageResource(r);
		// Visibility is set on every bind so a recycled holder shows the icon and hides the
		// progress bar, whatever state it was left in.
		holder.image.setVisibility(View.VISIBLE);
		holder.progress.setVisibility(View.INVISIBLE);
	}

	@Override public final int getItemCount()
	{
		return items.size();
	}

	public class ShareViewHolder extends RecyclerView.ViewHolder
	{

		public final ViewGroup container;

		public final ImageView image;

		public final ProgressBar progress;

		public final TextView name;

		/**
		 * Each child view is looked up once per holder, so binding makes no findViewById calls.
		 */
		public ShareViewHolder(View itemView)
		{
			super(itemView);
			container = itemView.findViewById(R.id.share_item_container);
			name = itemView.findViewById(R.id.share_item_name);
			image = itemView.findViewById(R.id.share_item_img);
			progress = itemView.findViewById(R.id.share_item_progress);
		}
	}
}
