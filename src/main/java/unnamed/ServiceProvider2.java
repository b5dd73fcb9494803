/*
 * Interface handing out dispatcher, clock, cache, logger, storage, network and configuration
 * services.
 */
package unnamed;

public interface ServiceProvider2 {
    Dispatcher getDispatcher();

    Clock getClock();

    Cache getCache();

    Logger getLogger();

    Storage getStorage();

    Network getNetwork();

    Config2 getConfig();

}
