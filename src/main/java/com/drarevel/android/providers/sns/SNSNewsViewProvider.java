/*
 * Interface for a provider that makes news views: one call inflates a view for a NewsItem, another
 * binds an item into an existing view, and a third builds and fills a block of related news from
 * RelativeNewsData.
 */
package com.drarevel.android.providers.sns;

import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.serviceloader.IProvider;

import java.util.List;

public interface SNSNewsViewProvider extends IProvider {

	class RelativeNewsData {
		public String title;
		public long timestamp;
		public int position;
		public int count;
		public List<NewsItem> newsItems;
	}

	View inflateNewsItemView(ViewGroup parent, NewsItem item);

	void fillNewsItemView(View convertView, NewsItem item);

	View inflateAndFillRelativeNewsView(ViewGroup parent, RelativeNewsData data);

}
