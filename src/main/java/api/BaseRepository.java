/*
 * Fixes ApiRepository's API type to ReaderApi, the interface every repository here reaches through
 * getApi().
 */
package api;

import network.ApiRepository;

import org.jetbrains.annotations.NotNull;

public class BaseRepository extends ApiRepository<ReaderApi> {

    @NotNull
    @Override
    public Class<ReaderApi> getApiClass() {
        return ReaderApi.class;
    }
}
