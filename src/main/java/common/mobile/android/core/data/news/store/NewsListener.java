package common.mobile.android.core.data.news.store;

import com.mirovel.android.core.configuration.model.NewsType;

import java.util.List;

/**
 * Learns the news pages the start-up settings offer.
 */
public interface NewsListener {

    void onChanged(List<NewsType> newsList);
}
