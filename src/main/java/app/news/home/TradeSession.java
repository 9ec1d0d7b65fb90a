/*
 * Core module that puts the news and trade settings classes in place of the base ones after the
 * base constructor has run. The network client is built first because NewsAppSettings needs it.
 * The storage, logger, repository and quote service passed along are the values the base
 * constructor leaves in the inherited fields.
 */
package app.news.home;

import android.content.Context;

import mirovel.core.CoreModule;
import app.core.settings.CoreConfiguration;

public class TradeSession extends CoreModule {


    public TradeSession(Context context, CoreConfiguration coreConfiguration) {
        super(context, coreConfiguration);

        // Must be assigned before portfolioService, whose constructor receives it cast to
        // TwitterSettings.
        networkClient = new TwitterSettings(
                storage,
                logger,
                coreConfiguration.getScreenWidth(),
                coreConfiguration.getScreenHeight());

        portfolioService = new NewsAppSettings(
                repository,
                context,
                storage,
                (TwitterSettings) networkClient,
                logger);

        orderService = new TradeOptionsSettings(
                quoteService,
                storage,
                logger,
                coreConfiguration.getOrderPadMaxCount());
    }
}
