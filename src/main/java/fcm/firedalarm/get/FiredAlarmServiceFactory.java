/*
 * Builds FiredAlarmService instances from a required CoreModule and an optional
 * FiredAlarmGetRequestCreator. Each get() passes the tagged logger, the portfolio service and a
 * non-null request from the creator to the service constructor, so each service holds whatever
 * request its creator returned.
 */
package fcm.firedalarm.get;

import mirovel.core.CoreModule;
import mirovel.core.ProvidePortfolioServiceFactory;
import mirovel.core.ProvideTaggedLoggerFactory;
import dagger.internal.Preconditions;

final class FiredAlarmServiceFactory implements FiredAlarmService.Factory {

    private final FiredAlarmGetRequestCreator creator;
    private final CoreModule client;

    private FiredAlarmServiceFactory(CoreModule client, FiredAlarmGetRequestCreator creator) {
        this.client = client;
        this.creator = creator;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public FiredAlarmService get() {
        // A creator that returns null makes get() throw NullPointerException through the non-null
        // provider instead of building a service.
        return new FiredAlarmService(
                ProvideTaggedLoggerFactory.provide(client),
                ProvidePortfolioServiceFactory.provide(client),
                FiredAlarmGetRequestNonNullProvider.provide(creator));
    }

    static final class Builder {

        private FiredAlarmGetRequestCreator creator;
        private CoreModule client;

        public FiredAlarmService.Factory build() {
            Preconditions.checkBuilderRequirement(client, CoreModule.class);
            // Without setCreator, build() falls back to a new FiredAlarmGetRequestCreator; the
            // client has no such default.
            if ((creator == null)) {
                this.creator = new FiredAlarmGetRequestCreator();
            }
            return new FiredAlarmServiceFactory(client, creator);
        }

        public Builder setCreator(FiredAlarmGetRequestCreator creator) {
            this.creator = Preconditions.checkNotNull(creator);
            return this;
        }

        public Builder setClient(CoreModule client) {
            this.client = Preconditions.checkNotNull(client);
            return this;
        }

        private Builder() {
        }
    }
}
