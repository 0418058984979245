/*
 * Loads an ad mediation config as JSON, taken either from an app asset or from an element of an
 * XML file in the app's files directory. The JSON is parsed into lists of platforms, ad entries
 * and tag groups. load picks the source; parse creates an instance and calls parseJson, which
 * fills each list through the nested type's own parse. Parsed platforms carry bidders that
 * getBidder finds by platform name and bidder key, and each config keeps its raw JSON as id.
 */
package app.sdk.ads.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import GarreZa.SdkMain.core.support.util.JsonUtils;

public class MediationConfig {

    /**
     * Filled by parsePlatforms; each kept entry has a bidders key, and its bidders carry the
     * platform's name.
     */
    public final AdPlatformList platforms = new AdPlatformList();
    public final AdEntryList adEntries = new AdEntryList();
    public final TagGroupList tagGroups = new TagGroupList();
    /**
     * Set by parse to the full JSON text the config was built from.
     */
    public String id;
    /**
     * Stays false unless the root holds the enabled field with integer value exactly 1; load uses
     * it to choose the asset config.
     */
    public boolean enabled = false;

    public MediationConfig() {
        HexDecryptUtils.decrypt(new byte[]{}, 144);
    }

    /**
     * Returns the text of the first element with the given tag name anywhere under the XML root.
     * It returns null when there is no such element or when anything fails, such as a missing file
     * or malformed XML.
     */
    public static String readXmlConfig(Context context) {
        String configFile = context.getFilesDir().getAbsolutePath() + File.separator +
                Base64DecryptUtils.decrypt(new byte[]{}, 131);
        final File file = new File(configFile);
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            // Keeps the parser from resolving external general and parameter entities declared in
            // the file.
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // the platform parser may not support these features
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            DocumentBuilder db = docBuilderFactory.newDocumentBuilder();
            Document doc = db.parse(fis);
            Element root = doc.getDocumentElement();
            final NodeList elements = root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 29));
            if (elements.getLength() > 0) {
                // getTextContent joins the text of every descendant, so markup nested inside the
                // element is flattened into one string.
                return elements.item(0).getTextContent();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the asset file's content decoded as UTF-8, or null when the asset root does not list
     * that name or when an IOException occurs.
     */
    public static String readAssetConfig(Context context) {
        final String fileName = HexDecryptUtils.decrypt(new byte[]{}, 187);
        String json = null;
        try {
            boolean exists = false;
            // Listing first means a missing asset yields null here instead of an exception from
            // open.
            final String[] list = context.getAssets().list("");
            if (list != null) {
                for (final String fn : list) {
                    if (fn.equals(fileName)) {
                        exists = true;
                        break;
                    }
                }
            }

            if (exists) {
                InputStream is = context.getAssets().open(fileName);
                // The size comes from available(), and a single read fills the buffer that is
                // decoded below.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, StandardCharsets.UTF_8);
            } else {
                json = null;
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // An enabled asset config wins; otherwise the XML config, falling back to the asset one.
    public static MediationConfig load(Context context) {
        String jsonAsset = readAssetConfig(context);
        // The asset config is parsed first; the enabled flag only decides whether it wins
        // outright.
        MediationConfig nativeAdView = MediationConfig.parse(jsonAsset);
        if (nativeAdView != null && nativeAdView.enabled) {
            return nativeAdView;
        }
        String xmlConfig = readXmlConfig(context);
        MediationConfig xmlAdView = MediationConfig.parse(xmlConfig);
        if (xmlAdView != null)
            return xmlAdView;

        // Reached when the XML text is missing or fails to parse. Then the asset config is
        // returned even though it is not enabled, or null when neither source parsed.
        return nativeAdView;
    }

    /**
     * Null or empty text gives null, as does any JSON that parseJson rejects, so a non-null result
     * always passed parseJson.
     */
    public static MediationConfig parse(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        MediationConfig nativeAdView = new MediationConfig();
        if (nativeAdView.parseJson(json)) {
            nativeAdView.id = json;
            return nativeAdView;
        }
        return null;
    }

    public Bidder getBidder(String ntpId, String bidderId) {
        // With no platforms, or a null or empty argument, the lookup returns null without
        // searching.
        if (this.platforms.size() > 0 && !TextUtils.isEmpty(ntpId) && !TextUtils.isEmpty(bidderId)) {
            for (int index = 0; index < this.platforms.size(); ++index) {
                // Names are compared lower-cased, so a platform named AbC matches abc. The first
                // matching platform decides the result.
                if (this.platforms.get(index) != null && AdPlatform.nameOf(this.platforms.get(index)).toLowerCase().equals(ntpId.toLowerCase())) {
                    // Returns that platform's bidder even when it is null; later platforms with
                    // the same name are never searched.
                    return this.platforms.get(index).findBidder(bidderId);
                }
            }
        }
        return null;
    }

    /**
     * Returns true only when the root holds all three arrays and none of them is empty. The lists
     * are filled in a fixed order, so a JSONException on a later array leaves the earlier lists
     * filled while the result is false.
     */
    public final boolean parseJson(String json){

        boolean ntps;
        boolean ads;
        boolean bitmap;
        final JSONObject rootJson;
        try {
            rootJson = new JSONObject(json);
            ntps = rootJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 243)) ?
                    this.parsePlatforms(rootJson.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 177))) : false;
            ads = rootJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 195)) ?
                    this.parseAdEntries(rootJson.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 211))) : false;
            bitmap =
                    rootJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 105)) ?
                            this.parseTagGroups(rootJson.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 255))) : false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        // errors in the optional fields below do not reject the config
        try {
            if (rootJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 93))) {
                // Only exactly 1 enables the config, so 0 or 2 both leave it false. A value that
                // is not an integer throws, and the remaining optional reads are then skipped.
                this.enabled = rootJson.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 50)) == 1;
            }

            if (rootJson.has(HexDecryptUtils.decrypt(new byte[]{}, 140))) {
                rootJson.getString(HexDecryptUtils.decrypt(new byte[]{}, 127));
            }

            if (rootJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
                rootJson.getString(Base64DecryptUtils.decrypt(new byte[]{}, 198));
            }

            if (rootJson.has(HexDecryptUtils.decrypt(new byte[]{}, 29))) {
                rootJson.getString(HexDecryptUtils.decrypt(new byte[]{}, 38));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // For example, platforms and tag groups with one entry each but an empty ad array give
        // false.
        return (!ntps || !ads || !bitmap) ? false : true;
    }

    public String getId() {
        return id;
    }

    public final boolean parseTagGroups(JSONArray jsonArray) {
        // Clearing first makes a repeated parse replace the list instead of appending to it.
        tagGroups.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final JSONObject item = jsonArray.getJSONObject(i);
                final TagGroup gameSdkFacade = new TagGroup();
                if (gameSdkFacade.parse(item)) {
                    tagGroups.add(gameSdkFacade);
                }
            } catch (JSONException ex) {
                // An element that is not an object is skipped; the rest are still parsed.
                ex.printStackTrace();
            }
        }
        // The result depends on the array length, not on how many groups were kept; for example,
        // [5] keeps none but returns true.
        if (jsonArray.length() > 0) {
            return true;
        } else {
            return false;
        }

    }

    public final boolean parseAdEntries(JSONArray jsonArray) {
        adEntries.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final JSONObject item = jsonArray.getJSONObject(i);
                final AdEntry banner = new AdEntry();
                // AdEntry.parse always returns true, so every object element is kept.
                if (banner.parse(item)) {
                    adEntries.add(banner);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // As in parseTagGroups, any non-empty array returns true, even if no element was an
        // object.
        if (jsonArray.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean parsePlatforms(JSONArray jsonArray) {
        this.platforms.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                final JSONObject item = jsonArray.getJSONObject(i);
                final AdPlatform player = new AdPlatform();
                // Platforms without a bidders key parse to false and are left out of the list.
                if (player.parse(item)) {
                    this.platforms.add(player);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        // True for any non-empty array, even when every platform was left out.
        if (jsonArray.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static class AdPlatformList extends ArrayList<AdPlatform> {
    }

    public static class TagGroupList extends ArrayList<TagGroup> {
    }

    /**
     * One ad slot. Its fixed fields, its joined tags and every extras pair are also flattened into
     * params, one map for callers that need string values.
     */
    public static class AdEntry {

        public final HashMap<String, String> params = new HashMap<>();
        public String name;
        public String type;
        public String url;
        public int level;
        public HashMap<String, String> extras = null;
        public String[] tags = null;

        public boolean parse(JSONObject jsonObject) {
            this.name = JsonUtils.optString(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 33), "");
            this.type =
                    JsonUtils.optString(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 89), "");
            this.url = JsonUtils.optString(jsonObject, Base64DecryptUtils.decrypt(new byte[]{}, 45), "");
            // The level defaults to 100 when the field is missing.
            this.level = JsonUtils.optInt(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 13), 100);
            final String tagsStr = JsonUtils.optString(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 31), "");
            if (!TextUtils.isEmpty(tagsStr)) {
                // String.split takes a regular expression. When the string holds only separator
                // matches, the array is empty and tags become null, so the tags parameter is then
                // not added.
                this.tags = tagsStr.split(Base64DecryptUtils.decrypt(new byte[]{}, 240));
                if (this.tags.length == 0) {
                    this.tags = null;
                }
            }


            this.params.put(Base64DecryptUtils.decrypt(new byte[]{}, 108), this.name);

            this.params.put(Base64DecryptUtils.decrypt(new byte[]{}, 161), this.type);

            this.params.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), this.url);

            this.params.put(Base64DecryptUtils.decrypt(new byte[]{}, 214), "" + this.level);

            if (this.tags != null) {
                String tagsStr2 = "";
                for (final String tag : this.tags) {
                    tagsStr2 += tag;
                    tagsStr2 += Base64DecryptUtils.decrypt(new byte[]{}, 206);
                }
                // Removes the last character, the separator added after the final tag; tags a and
                // b end up as a, separator, b.
                tagsStr2 = tagsStr2.substring(0, tagsStr2.length() - 1);
                this.params.put(HexDecryptUtils.decrypt(new byte[]{}, 242), tagsStr2);
            }

            if (jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                try {
                    // Created only when the field is present, so extras stay null without it and
                    // may be empty or partial after an error.
                    this.extras = new HashMap<>();
                    final JSONObject extrasJson = jsonObject.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 23));
                    final JSONArray names = extrasJson.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); ++i) {
                            this.extras.put(names.getString(i), extrasJson.getString(names.getString(i)));
                            // Extras are put after the fixed fields, so an extras key equal to one
                            // of those keys overwrites its value in params.
                            this.params.put(names.getString(i), extrasJson.getString(names.getString(i)));
                        }
                    }
                } catch (JSONException ex) {
                    // Pairs read before the error stay in both maps.
                    ex.printStackTrace();
                }
            }

            return true;
        }

    }

    /**
     * Not static, so each list belongs to an enclosing MediationConfig instance.
     */
    public class AdEntryList extends ArrayList<AdEntry> {
    }

    /**
     * A named set of string tags with optional integer ids; parse always returns true, so
     * parseTagGroups keeps every object element.
     */
    public static class TagGroup {

        public final ArrayList<String> tags = new ArrayList<>();
        public final ArrayList<Integer> ids = new ArrayList<>();

        public boolean parse(JSONObject jsonObject) {
            JsonUtils.optString(jsonObject, Base64DecryptUtils.decrypt(new byte[]{}, 216), "");
            try {
                // A missing or malformed tags array throws to the catch, and the group is still
                // kept with whatever it collected.
                final JSONArray listTags = jsonObject.getJSONArray(HexDecryptUtils.decrypt(new byte[] { 65, 40, 76, 63 }, 50));
                for (int j = 0; j < listTags.length(); ++j) {
                    this.tags.add(listTags.getString(j));
                }
                if (jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 31))) {
                    // The ids must be integers; the first element that is not ends the loop, and
                    // the ids read so far stay.
                    final JSONArray listIds = jsonObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 217));
                    for (int j = 0; j < listIds.length(); ++j) {
                        this.ids.add(listIds.getInt(j));
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return true;
        }

    }

    /**
     * An ad platform whose bidders carry its name; parse accepts it only when a bidders key is
     * present.
     */
    public static class AdPlatform {

        public final ArrayList<Bidder> bidders = new ArrayList<>();
        public String name;

        public static String nameOf(AdPlatform player) {
            return player.name;
        }

        public boolean parse(JSONObject jsonObject) {
            this.name = JsonUtils.optString(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 55), "");
            JsonUtils.optString(jsonObject, Base64DecryptUtils.decrypt(new byte[]{}, 127), "");
            JsonUtils.optString(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 244), "");
            if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 31))) {
                try {
                    final JSONArray listBidders = jsonObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 206));
                    this.parseBidders(listBidders);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // True whenever the key exists, even if its value fails to parse as an array and
                // no bidders were added.
                return true;
            }
            return false;
        }

        public void parseBidders(JSONArray jsonArray) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    final JSONObject item = jsonArray.getJSONObject(i);
                    final Bidder ntpClient = new Bidder();
                    // Set before parse, so each bidder keeps its platform's name whatever the
                    // bidder's own object holds.
                    Bidder.setName(ntpClient, this.name);
                    if (ntpClient.parse(item)) {
                        this.bidders.add(ntpClient);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Returns the first bidder whose key equals bidderId, ignoring case, or null when none
         * does.
         */
        public Bidder findBidder(String bidderId) {
            if (this.bidders.size() > 0) {
                for (int i = 0; i < this.bidders.size(); ++i) {
                    final Bidder ntpClient = this.bidders.get(i);
                    if (Bidder.keyOf(ntpClient).equalsIgnoreCase(bidderId)) {
                        return ntpClient;
                    }
                }
            }
            return null;
        }

    }

    /**
     * One bidder's key, token, url and timeout, plus the name of its platform; parse always
     * returns true.
     */
    public static class Bidder {

        public String name;
        public String key;
        public String url;
        public String token;
        public int timeout;

        public static String keyOf(Bidder bidder) {
            return bidder.key;
        }

        /**
         * Returns the name it was given.
         */
        public static String setName(Bidder ntpClient, String name) {
            ntpClient.name = name;
            return name;
        }

        public boolean parse(JSONObject jsonObject) {
            this.key = JsonUtils.optString(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 27), "");
            this.token = JsonUtils.optString(jsonObject, Base64DecryptUtils.decrypt(new byte[]{}, 150), "");
            JsonUtils.optString(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 40), "");
            this.url = JsonUtils.optString(jsonObject, Base64DecryptUtils.decrypt(new byte[]{}, 85), "");
            JsonUtils.optInt(jsonObject, HexDecryptUtils.decrypt(new byte[]{}, 160), -1);
            // The timeout is -1 when the field is missing.
            this.timeout = JsonUtils.optInt(jsonObject, Base64DecryptUtils.decrypt(new byte[]{}, 104), -1);
            return true;
        }

        public int getTimeout() {
            return this.timeout;
        }

        public String getUrl() {
            return this.url;
        }

        public String getToken() {
            return this.token;
        }

        public String getKey() {
            return this.key;
        }

        public String getName() {
            return this.name;
        }

    }

}
