/*
 * Starts the in-process content server once for the whole class and checks its JSON answers over
 * real HTTP: the config's links, item documents read through the app's Gson classes, search
 * filtering and paging, per-user saves, GraphQL dispatch and 404 replies. call is the one HTTP
 * path; get wraps it for plain GETs that must answer 200, and hrefs walks a whole document to
 * gather its links. Users are told apart only by the raw Authorization value, and each test that
 * writes state uses its own user name, because the one server keeps its state from test to test.
 */
package contentserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.veltavo.fnplus.shared.network.dto.CollectionItem;
import com.veltavo.fnplus.shared.network.dto.CollectionItemKt;
import com.veltavo.fnplus.shared.network.dto.Config;
import com.veltavo.fnplus.shared.network.dto.StateResponse;

/** The content server stand-in, started in-process on a free loopback port. */
public class ContentServerTest {

    /**
     * Started before the first test and stopped after the last, so state written by one test is
     * still there in the next.
     */
    private static ContentServer server;

    @BeforeClass
    public static void start() throws IOException {
        // Port 0 asks the system for any free port, so the tests read the address back from
        // baseUrl instead of fixing one.
        server = ContentServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * One HTTP reply: its status code and its body parsed as JSON, or null when the body is empty.
     */
    static final class Answer {
        int status;
        JsonElement json;
    }

    /**
     * user, contentType and body may each be null. A null user sends no Authorization header, and
     * a null body sends no content and no Content-Type, so contentType matters only when a body is
     * given.
     */
    private static Answer call(String method, String url, String user, String contentType, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (user != null) c.setRequestProperty("Authorization", user);
        if (body != null) {
            // doOutput must be set before getOutputStream is opened, or opening the stream throws.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        Answer a = new Answer();
        // getResponseCode sends the request and waits for the status, and it must come before
        // either stream is chosen.
        a.status = c.getResponseCode();
        // For codes of 400 and above the body is only on the error stream, because getInputStream
        // throws for those codes. getErrorStream can give null when there is no body, and a null
        // resource is allowed in try-with-resources, so that case reads as empty text.
        try (InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            a.json = text.isEmpty() ? null : JsonParser.parseString(text);
        }
        return a;
    }

    private static JsonObject get(String url) throws IOException {
        Answer a = call("GET", url, null, null, null);
        // The url doubles as the assertion message, so a failure names the request that failed.
        assertEquals(url, 200, a.status);
        // The body must be a JSON object: an empty body leaves json null, and an array fails
        // getAsJsonObject.
        return a.json.getAsJsonObject();
    }

    /** Every href in a document. */
    private static void hrefs(JsonElement e, List<String> out) {
        // Walks the document depth-first in document order. The value under any key named href is
        // taken as a string and not searched further, while every other object value and array
        // element is searched in turn. For example, {"a":{"href":"x"},"b":[{"href":"y"}]} gives x,
        // then y.
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().equals("href")) out.add(en.getValue().getAsString());
                else hrefs(en.getValue(), out);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) hrefs(x, out);
        }
    }

    @Test
    public void configLinksPointAtTheServerWithNoAdsAndAPassableMinimumVersion() throws IOException {
        JsonObject config = get(server.configUrl());
        List<String> links = new ArrayList<>();
        hrefs(config, links);
        // The loop below would pass on an empty list, so a lower bound on the number of links is
        // checked first.
        assertTrue(links.size() > 30);
        // Each href must start with the base url plus a slash, so a link to any other host fails.
        for (String href : links) assertTrue(href, href.startsWith(server.baseUrl() + "/"));
        // read as the app reads it
        Config dto = new Gson().fromJson(config, Config.class);
        assertTrue(dto.getAdPlacement().getRecipe().isEmpty() && dto.getAdPlacement().getSearchResults().isEmpty());
        assertNull(dto.getThirdParty().getFreeWheel());
        assertTrue(dto.getAppInfo().getMinSupportedVersion() <= 45700411);
        assertTrue(dto.getRecipeBox().getLinks().isSaved().getHref().startsWith(server.baseUrl()));
        assertTrue(dto.getThirdParty().getDalton().getCoreUrl().startsWith(server.baseUrl()));
        assertTrue(dto.getGraphQL().getLinks().getSelf().getHref().startsWith(server.baseUrl()));
        // the landing page the config names answers with blocks
        String landing = config.getAsJsonObject("ui").getAsJsonObject("top_picks").getAsJsonObject("links")
                .getAsJsonObject("landing-page").get("href").getAsString();
        assertTrue(get(landing).getAsJsonArray("items").size() > 1);
    }

    @Test
    public void itemDocumentsReadAsTheAppReadsThem() throws IOException {
        // The recipe document is read into CollectionItem, the same class the app reads items
        // into.
        CollectionItem recipe = new Gson().fromJson(get(server.baseUrl() + "/itk/v4/recipes/recipe-04"), CollectionItem.class);
        assertEquals("Chicken Tikka", recipe.getTitle());
        assertEquals(5, recipe.getIngredientGroups().get(0).getIngredients().size());
        assertTrue(recipe.getReviews().getCategory().getSelf().getHref().startsWith(server.baseUrl()));
        // the related collection item, and a live class whose start and duration give its end
        assertEquals("recipe-collection", recipe.getItems().get(0).getType());
        CollectionItem live = new Gson().fromJson(get(server.baseUrl() + "/itk/v4/classes/class-4"), CollectionItem.class);
        assertTrue(live.getLinks().getStream().getHref().startsWith(server.baseUrl()));
        assertTrue(CollectionItemKt.startMillis(live) > 0);
        // duration is a string of seconds, so it is parsed and multiplied by 1000 to match the
        // millisecond span; a duration of "1800" must give end minus start of 1,800,000.
        assertEquals(Long.parseLong(live.getDuration()) * 1000, CollectionItemKt.endMillis(live) - CollectionItemKt.startMillis(live));
    }

    @Test
    public void searchFiltersByQueryAndFilterAndPages() throws IOException {
        String base = server.baseUrl() + "/itk/v4/search/recipes";
        // The filter cuisine:indian is sent url-encoded as cuisine%3Aindian. Each search answer
        // wraps its page in the first element of results, which holds total_count and items.
        JsonObject all = get(base + "?q=chicken").getAsJsonArray("results").get(0).getAsJsonObject();
        JsonObject indian = get(base + "?q=chicken&filter_id=cuisine%3Aindian").getAsJsonArray("results").get(0).getAsJsonObject();
        // The filtered total must be smaller than the unfiltered one but not zero, so the filter
        // narrows the results without emptying them.
        assertTrue(all.get("total_count").getAsInt() > indian.get("total_count").getAsInt());
        assertTrue(indian.get("total_count").getAsInt() > 0);
        for (JsonElement item : indian.getAsJsonArray("items"))
            assertTrue(item.getAsJsonObject().get("description").getAsString().contains("indian"));

        JsonObject first = get(base);
        JsonObject page1 = first.getAsJsonArray("results").get(0).getAsJsonObject();
        // With no query the first page must be full, holding exactly PAGE_SIZE items.
        assertEquals(ContentServer.PAGE_SIZE, page1.getAsJsonArray("items").size());
        // The second page is reached through the server's own links.next href rather than a url
        // built here, and its first item must differ from the first item of page one.
        String next = first.getAsJsonObject("links").getAsJsonObject("next").get("href").getAsString();
        JsonObject page2 = get(next).getAsJsonArray("results").get(0).getAsJsonObject();
        assertFalse(page1.getAsJsonArray("items").get(0).equals(page2.getAsJsonArray("items").get(0)));
    }

    @Test
    public void savesAreKeptPerUser() throws IOException {
        String base = server.baseUrl() + "/itk/v4";
        // The Authorization header carries only the user name, and that name is what the saves are
        // kept under.
        Answer saved = call("POST", base + "/recipe-box/cards", "alice", "application/json", "{\"recipe_id\":\"recipe-05\"}");
        assertEquals(200, saved.status);
        // Both users ask about the same asset key, and only the user who saved recipe-05 must see
        // exists as true. bob's recipe box must also report zero cards.
        String keys = "{\"asset_keys\":[{\"type\":\"recipe\",\"id\":\"recipe-05\"}]}";
        Gson gson = new Gson();
        StateResponse alice = gson.fromJson(call("POST", base + "/user-state", "alice", "application/json", keys).json, StateResponse.class);
        StateResponse bob = gson.fromJson(call("POST", base + "/user-state", "bob", "application/json", keys).json, StateResponse.class);
        assertEquals(Boolean.TRUE, alice.getAssets().get(0).getSaves().getExists());
        assertEquals(Boolean.FALSE, bob.getAssets().get(0).getSaves().getExists());
        assertEquals(0, call("GET", base + "/recipe-box/cards", "bob", null, null).json.getAsJsonObject().get("item_count").getAsInt());
    }

    @Test
    public void graphqlDispatchesByOperationName() throws IOException {
        String url = server.baseUrl() + "/graphql";
        // The add request names its operation and passes the items in variables.input, while its
        // query field holds only a single word.
        String add = "{\"operationName\":\"addToMyMealPlan\",\"variables\":{\"input\":{\"items\":[{\"id\":\"recipe-01\",\"type\":\"Recipe\"}]}},\"query\":\"mutation\"}";
        JsonObject added = call("POST", url, "carol", "application/json", add).json.getAsJsonObject();
        assertEquals(200, added.getAsJsonObject("data").getAsJsonObject("addToMyMealPlan").get("status").getAsInt());
        String count = "{\"operationName\":\"getMyMealPlanItemsCount\",\"variables\":{},\"query\":\"query\"}";
        JsonObject counted = call("POST", url, "carol", "application/json", count).json.getAsJsonObject();
        // carol added one item in the request above, and no other test uses her name, so her meal
        // plan must count exactly one asset.
        assertEquals(1, counted.getAsJsonObject("data").getAsJsonObject("myMealPlan").get("numberOfAssets").getAsInt());
        JsonObject unknown = call("POST", url, "carol", "application/json", "{\"operationName\":\"noSuchOperation\",\"query\":\"q\"}").json.getAsJsonObject();
        // An unknown operation answers in the GraphQL error shape, with data as JSON null and an
        // errors member; its status code is not checked.
        assertTrue(unknown.get("data").isJsonNull());
        assertNotNull(unknown.get("errors"));
    }

    @Test
    public void unknownPathsAndItemsAre404() throws IOException {
        assertEquals(404, call("GET", server.baseUrl() + "/no/such/path", null, null, null).status);
        assertEquals(404, call("GET", server.baseUrl() + "/itk/v4/recipes/no-such-recipe", null, null, null).status);
        // Even the 404 reply must carry a JSON object body, else json is null here, and that body
        // has no id, so no item document comes back.
        assertNull(call("GET", server.baseUrl() + "/itk/v4/recipes/no-such-recipe", null, null, null).json.getAsJsonObject().get("id"));
    }
}
