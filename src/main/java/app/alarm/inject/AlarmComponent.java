/*
 * Builds an FcmAlarmPresenter by hand. The Builder collects a CoreModule, which is required, and
 * an AlarmModule, which defaults to a new instance. The component then passes values from both to
 * the presenter constructor through the static provider classes. build throws from
 * checkBuilderRequirement unless setDependencies has been called first.
 */
package app.alarm.inject;

import mirovel.core.CoreModule;
import mirovel.core.ProvideRepositoryFactory;
import mirovel.core.ProvideTaggedLoggerFactory;

import dagger.internal.Preconditions;

public final class AlarmComponent implements PresenterProvider {
    /**
     * Supplies the first two presenter constructor arguments through the tagged-logger and
     * repository provider classes.
     */
    private final CoreModule appDependencies;

    private final AlarmModule alarmModule;

    private AlarmComponent(AlarmModule alarmModule, CoreModule appDependencies) {
        this.appDependencies = appDependencies;
        this.alarmModule = alarmModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call constructs a new presenter, with its views requested again from alarmModule.
     */
    public FcmAlarmPresenter get() {
        return new FcmAlarmPresenter(ProvideTaggedLoggerFactory.provide(appDependencies), ProvideRepositoryFactory.provide(appDependencies), PriceAddViewProvider.providePriceAddView(alarmModule), NewsAddViewProvider.provideNewsAddView(alarmModule), ListViewProvider.provideListView(alarmModule), DeleteViewProvider.provideDeleteView(alarmModule));
    }

    public static final class Builder {
        private CoreModule dependencies;

        private AlarmModule module;

        private Builder() {
        }

        public PresenterProvider build() {
            // An unset module is filled in here, so calling setModule is optional.
            if (module == null)
                this.module = new AlarmModule();
            Preconditions.checkBuilderRequirement(dependencies, CoreModule.class);
            return new AlarmComponent(module, dependencies);
        }

        public Builder setModule(AlarmModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(CoreModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
