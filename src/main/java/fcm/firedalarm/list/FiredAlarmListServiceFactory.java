/*
 * Builds FiredAlarmListService instances from a required CoreModule and an optional
 * FiredAlarmListRequestCreator. get() passes the tagged logger and a non-null request from the
 * creator to the service constructor.
 */
package fcm.firedalarm.list;

import mirovel.core.CoreModule;
import mirovel.core.ProvideTaggedLoggerFactory;
import dagger.internal.Preconditions;

final class FiredAlarmListServiceFactory implements FiredAlarmListService.Factory {

    private final FiredAlarmListRequestCreator helper;
    private final CoreModule client;

    private FiredAlarmListServiceFactory(
            CoreModule client,
            FiredAlarmListRequestCreator helper) {
        this.client = client;
        this.helper = helper;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public FiredAlarmListService get() {
        // A creator that returns null makes get() throw NullPointerException through the non-null
        // provider instead of building a service.
        return new FiredAlarmListService(
                ProvideTaggedLoggerFactory.provide(client),
                FiredAlarmListRequestNonNullProvider.provide(helper));
    }

    static final class Builder {

        private FiredAlarmListRequestCreator helper;
        private CoreModule client;

        public FiredAlarmListService.Factory build() {
            Preconditions.checkBuilderRequirement(client, CoreModule.class);
            // Without setHelper, build() falls back to a new FiredAlarmListRequestCreator; the
            // client has no such default, and a missing client throws IllegalStateException.
            if ((helper == null)) {
                this.helper = new FiredAlarmListRequestCreator();
            }
            return new FiredAlarmListServiceFactory(client, helper);
        }

        public Builder setHelper(FiredAlarmListRequestCreator helper) {
            this.helper = Preconditions.checkNotNull(helper);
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
