/*
 * Shows tourist entries in a RecyclerView, one row per entry, picking the icon, title, description
 * and button text from the entry's age category and whether it is filled in. At construction the
 * adapter numbers each entry within its run of consecutive entries of the same age category, and
 * the view holder puts that number into the title of an unfilled entry. changeInfo replaces an
 * entry in the held list and redraws that row, and isAllDataFilled reports whether no entry is
 * empty. Button clicks go to the listener set by setItemClickListener, together with the row
 * position and the title view.
 */
package ru.ralvodex.mz.ui.tourists;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.DateFormat;
import java.util.List;

import ru.ralvodex.mz.R;
import ru.ralvodex.mz.ui.tourists.entities.TouristInfo;
import ru.ralvodex.mz.ui.tourists.entities.UIDictionaryEntry;
import ru.ralvodex.mz.ui.widget.ItemClickSupport;
import ru.ralvodex.mz.util.CollectionUtils;
import ru.ralvodex.mz.util.DateFormats;
import ru.ralvodex.mz.util.StringUtils;

/**
 * Recycler view adapter
 * holding the tourist information list
 */
public final class TouristsDataAdapter extends RecyclerView.Adapter<TouristsDataAdapter.TouristViewHolder> {
	/**
	 * Held by reference and returned as is by getData, so changeInfo writes into the caller's own
	 * list.
	 */
	private final List<TouristInfo> data;
	/**
	 * Maps each position to its 1-based ordinal within the run of equal age categories ending
	 * there; it is built only in the constructor.
	 */
	private final SparseIntArray positionsInSameType;
	/**
	 * May stay null, in which case button clicks do nothing.
	 */
	private ItemClickSupport.OnItemClickListener itemClickListener;

	public TouristsDataAdapter(List<TouristInfo> data) {
		this.data = data;
		this.positionsInSameType = extractPositionsInSameType(data);
	}

	public boolean isAllDataFilled() {
		return !CollectionUtils.contains(data, true, TouristInfo::isEmpty);
	}

	/**
	 * position must be a valid index, since List.set throws otherwise; only that row is rebound.
	 */
	public void changeInfo(TouristInfo info, int position) {
		data.set(position, info);
		notifyItemChanged(position);
	}

	public List<TouristInfo> getData() {
		return data;
	}

	/**
	 * Compares each entry's category with the previous one only, so ADULT, ADULT, CHILD, ADULT
	 * gives 1, 2, 1, 1. Position 0 is seeded with 1 even when the list is empty.
	 */
	private static SparseIntArray extractPositionsInSameType(List<TouristInfo> data) {
		SparseIntArray positionsInSameType = new SparseIntArray(data.size());
		positionsInSameType.put(0, 1);
		for (int i = 1; i < data.size(); i++) {
			TouristInfo.AgeCategory previousInfo = data.get(i - 1).ageCategory();
			TouristInfo.AgeCategory currentInfo = data.get(i).ageCategory();
			positionsInSameType.put(i, previousInfo.equals(currentInfo) ? positionsInSameType.get(i - 1) + 1 : 1);
		}
		return positionsInSameType;
	}
	
	@Override
	public TouristViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_tourist_data, parent, false);
		return new TouristViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TouristViewHolder holder, int position) {
		TouristInfo info = data.get(position);
		// SparseIntArray.get returns 0 for a position with no entry.
		holder.bind(info, positionsInSameType.get(position));
		// A new listener replaces the one from the row's earlier use on every bind; it reports the
		// position captured at bind time and passes null for the parent view.
		holder.button.setOnClickListener(view -> {
			if (itemClickListener != null) {
				itemClickListener.onItemClicked(null, position, holder.titleView);
			}
		});
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public void setItemClickListener(ItemClickSupport.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Holds the four child views of item_tourist_data, looked up once when the row view is
	 * created.
	 */
	static class TouristViewHolder extends RecyclerView.ViewHolder {
		final ImageView iconView;
		final TextView titleView;
		final TextView descriptionView;
		final TextView button;

		TouristViewHolder(View itemView) {
			super(itemView);
			iconView = ButterKnife.findById(itemView, R.id.tourist_icon);
			titleView = ButterKnife.findById(itemView, R.id.tourist_title);
			descriptionView = ButterKnife.findById(itemView, R.id.tourist_description);
			button = ButterKnife.findById(itemView, R.id.tourist_button);
		}
		
		/**
		 * A filled entry shows its name and details with the filled icon and a change label; an
		 * empty one shows a numbered placeholder title, a generic description and a fill label.
		 */
		void bind(TouristInfo info, int positionInSameType) {
			Context context = itemView.getContext();
			boolean filled = !info.isEmpty();
			iconView.setImageResource(extractTouristIconRes(info.ageCategory(), filled));
			titleView.setText(filled ? extractTitle(info) :
					extractEmptyInfoTitle(info.ageCategory(), positionInSameType, context));
			descriptionView.setText(filled
					? extractDescription(descriptionView.getResources(), info)
					: context.getString(R.string.label_tourist_info_empty_description));
			button.setText(context.getString(filled ? R.string.label_tourist_info_button_change : R.string.label_tourist_info_button_fill));
		}
		
		/**
		 * The ordinal is the format argument, so the third adult in a run gets the adult title
		 * formatted with 3; any other category gets an empty title.
		 */
		private static String extractEmptyInfoTitle(TouristInfo.AgeCategory category, int positionInSameCategory, Context context) {
			String title;
			switch (category) {
				case ADULT:
					title = context.getString(R.string.title_tourist_info_adult, positionInSameCategory);
					break;
				case CHILD:
					title = context.getString(R.string.title_tourist_info_child, positionInSameCategory);
					break;
				case INFANT:
					title = context.getString(R.string.title_tourist_info_infant, positionInSameCategory);
					break;
				default:
					title = "";
			}
			return title;
		}

		/**
		 * Surname followed by a space and the name's first letter with a dot, as built by
		 * StringUtils.
		 */
		private static String extractTitle(TouristInfo info) {
			return info.surname() + " " + StringUtils.getFirstLetterWithDot(info.name());
		}
		
		@DrawableRes
		private static int extractTouristIconRes(TouristInfo.AgeCategory category, boolean isFilled) {
			int iconRes;
			switch (category) {
				case ADULT:
					iconRes = isFilled ? R.drawable.ic_adult_filled : R.drawable.ic_adult;
					break;
				case CHILD:
					iconRes = isFilled ? R.drawable.ic_kid_filled : R.drawable.ic_kid;
					break;
				case INFANT:
					iconRes = isFilled ? R.drawable.ic_infant_filled : R.drawable.ic_infant;
					break;
				default:
					iconRes = 0;
			}
			return iconRes;
		}

		/**
		 * Builds a new date format on each call and uses it for both birth date and passport
		 * expiry; arguments fill the template in order: citizenship name, birth date, passport
		 * series, passport number, expiry.
		 */
		private static String extractDescription(Resources resources, TouristInfo info) {
			DateFormat dateFormat = DateFormats.createDayMonthYearDateFormat();
			UIDictionaryEntry citizenship = info.citizenship();
			return resources.getString(
					R.string.label_tourist_info_description,
					citizenship.name(),
					dateFormat.format(info.birthDate()),
					info.passportSeries(),
					info.passportNumber(),
					dateFormat.format(info.passportDue()));
		}
	}
}
