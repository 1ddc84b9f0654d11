/*
 * Wraps ApiService calls in Rx Observables for collections, configuration and recipe-box actions.
 * The service is set after construction through setApiService, so that call must come before any
 * method that touches apiService. Config and collection reads combine a DatabaseManager lookup
 * with the CacheUtils cacheOrFetch and cacheItemWithExpiry steps. The remaining methods forward
 * their arguments to one service call and return its Observable unchanged.
 */
package com.fenbevex.android.foodnetwork.api;

import com.fenbevex.android.foodnetwork.api.services.ApiService;
import com.fenbevex.android.foodnetwork.api.services.Sort;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.config.Config;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigTransformer;
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.AddRecipeToRecipeBoxRequest;
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.BulkView;
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.CreateFolderToRecipeBoxRequest;
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.RenameFolderToRecipeBoxRequest;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.CheckRecipeBoxResponse;
import com.fenbevex.android.foodnetwork.util.CacheUtils;
import com.fenbevex.android.foodnetwork.util.DateUtils;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Response;

import rx.Observable;

public class ApiProxy {

  private static final String logTag = "ApiProxy";

  /**
   * Null until setApiService runs. Any fetch made before then throws NullPointerException while
   * building its Observable, because the service method is called at build time.
   */
  private ApiService apiService;

  private ConfigTransformer configTransformer;

  private final CacheUtils cacheUtils;

  private final DatabaseManager databaseManager;

  private DateUtils dateUtils;

  @Inject
  ApiProxy(DatabaseManager databaseManager, CacheUtils cacheUtils,
           ConfigTransformer configTransformer, DateUtils dateUtils) {
    this.databaseManager = databaseManager;
    this.cacheUtils = cacheUtils;
    this.configTransformer = configTransformer;
    this.dateUtils = dateUtils;
  }

  /**
   * Returns this so the caller can set the service and use the proxy in one expression.
   */
  ApiProxy setApiService(ApiService apiService) {
    this.apiService = apiService;
    return this;
  }

  public Observable<ConfigPresentation> fetchConfigPresentation(String landingPageId) {
    // Reads any stored Config and lets cacheOrFetch choose between it and the network Observable.
    // The result then passes through cacheItemWithExpiry(true) and is mapped to a presentation
    // model. The service Observable is created here, as the chain is built; whether it is
    // subscribed depends on cacheOrFetch.
    return databaseManager.getByClass(Config.class)
     .flatMap(cacheUtils.cacheOrFetch(apiService.getConfig(landingPageId)))
     .flatMap(cacheUtils.cacheItemWithExpiry(true))
     .map(config -> transformConfig(config));

  }

  /**
   * Transform config.
   *
   * @param config the config to transform.
   * @return the transformed config.
   */
  private ConfigPresentation transformConfig(Config config) {
    return configTransformer.transform(config);
  }

  public Observable<Collection> fetchCollection(String collectionId) {
    // Defaults to the path that reads the database copy first.
    return fetchCollectionWithCache(collectionId, true);
  }

  public Observable<Collection> fetchCollectionWithCache(String collectionId,
                                                         boolean invalidateExpired) {
    Observable<Collection> collection;
    // When true, the copy stored under collectionId is read first and cacheOrFetch picks it or the
    // network; when false the network is queried directly. Both paths end with
    // cacheItemWithExpiry(false), unlike the config chain, which passes true.
    if (invalidateExpired) {
      collection = databaseManager.getByKey(collectionId, Collection.class)
       .flatMap(cacheUtils.cacheOrFetch(apiService.getCollection(collectionId)))
       .flatMap(cacheUtils.cacheItemWithExpiry(false));
    } else {
      collection = apiService.getCollection(collectionId)
       .flatMap(cacheUtils.cacheItemWithExpiry(false));
    }
    return collection;
  }

  public Observable<Collection.Item> fetchCollectionItem(String collectionItemId) {
    return apiService.getCollectionItem(collectionItemId);
  }

  public Observable<Collection> fetchCollectionFiltered(String id, String filter, String value) {
    // Only the filter name is lowercased, so "Cuisine" and "cuisine" send the same query, while
    // value keeps its case; a null filter throws NullPointerException here.
    filter = filter.toLowerCase();
    return apiService.searchCollection(id, filter, value);
  }

  public Observable<Collection> addRecipeToBox(String url, String urlTitle) {
    // The title goes into the request body while the url is passed on its own.
    return apiService.addRecipeToRecipeBox(url, new AddRecipeToRecipeBoxRequest(urlTitle));
  }

  public Observable<CheckRecipeBoxResponse> checkRecipeBox(String itemUrl) {
    return apiService.checkRecipeBox(itemUrl);
  }

  public Observable<Boolean> isInRecipeBox(String url) {
    // Forwards url to the service's deleteItem call and emits its Boolean result.
    return apiService.deleteItem(url);
  }

  public Observable<Collection.Item> createRecipeBoxFolder(String url, String name) {
    // The folder name is wrapped in a request body object; the url selects the target.
    return apiService.createFolder(url, new CreateFolderToRecipeBoxRequest(name));
  }

  public Observable<Collection.Item> renameRecipeBoxFolder(String url, String name) {
    return apiService.renameFolder(url, new RenameFolderToRecipeBoxRequest(name));
  }

  public Observable<Boolean> updateRecipeBox(String url, List<String> cardIds) {
    // Forwards url and card ids to the service's deleteFolders call.
    return apiService.deleteFolders(url, cardIds);
  }

  public Observable<Boolean> removeFromRecipeBox(String url, List<String> cardIds) {
    // Forwards url and card ids to the service's deleteCards call.
    return apiService.deleteCards(url, cardIds);
  }

  public Observable<Boolean> updateCollectionItems(String url, String name, String parentCollectionId, List<String> cardIds) {
    // Passes all four arguments unchanged to the service's moveItems call.
    return apiService.moveItems(url, name, parentCollectionId, cardIds);
  }

  public Observable<Object> addItemsWithDate(String url, String mediaId, String rssUrl) {
    // The timestamp is taken when this method is called, not when the Observable is subscribed, so
    // a delayed subscription still sends the earlier time.
    return apiService.recordRecipeView(url, mediaId, rssUrl, dateUtils.getISO8601DateFormat().format(new java.util.Date()));
  }

  public Observable<Object> bulkUpdateRecipeBox(String url, BulkView request) {
    return apiService.bulkUpdate(url, request);
  }

  public Observable<Collection> fetchSortedCollection(String url, String sortValue,
                                                      boolean ascendingSort, Sort display) {
    // display is reduced to its string via getValue, so a null display throws before any request
    // is built.
    return apiService.searchCollectionSorted(url, sortValue, ascendingSort, display.getValue());
  }

  public Observable<Collection> fetchSortedCollectionFlagged(String url, boolean ascendingSort,
                                                             Sort display) {
    return apiService.getCollectionSorted(url, ascendingSort, display.getValue());
  }

  public Observable<CheckRecipeBoxResponse> fetchRecipeBoxInfo(String url) {
    return apiService.checkRecipeBox(url);
  }

  public Observable<Collection> fetchCollectionById(String itemId) {
    // Calls the service's createCollection with itemId and emits the resulting collection.
    return apiService.createCollection(itemId);
  }

  public Observable<Collection.Item> fetchCollectionItemDetail(String url, String detailId,
                                                               String cardField, String cardValue) {
    // Forwards all four arguments to the service's postReview call and emits the returned item.
    return apiService.postReview(url, detailId, cardField, cardValue);
  }

  public Observable<Response<Unit>> deleteCollectionItems(String url, String paramField,
                                                          String isOldStyle) {
    // Forwards to the service's postEvent call and emits the raw Retrofit Response, which leaves
    // reading the status code to callers.
    return apiService.postEvent(url, paramField, isOldStyle);
  }
}
