/*
 * Names SearchService as the interface that ApiHolder turns into a Retrofit service.
 */
package xd;

import org.jetbrains.annotations.NotNull;

public class SearchApiHolder extends ApiHolder<SearchService> {
    @NotNull
    @Override
    public Class<SearchService> serviceClass() {
        return SearchService.class;
    }
}
