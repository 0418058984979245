/*
 * Picks one app to handle an implicit intent so it opens without a chooser. applyResolvedPackage
 * asks resolveBestActivity, which queries matching activities with their resolved filters, and
 * pins the intent to the winner's package. When several match, it prefers one named package, then
 * an activity whose filter lists the URI's host, then a second named package, then the first match
 * by display name.
 */
package AppInfo.NativeAdView.sdk.internal.ads.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentResolver {

    public static void applyResolvedPackage(Intent intent, Context context) {
        // With no scheme there is no URI to match on, so the intent is left as it was.
        if ((intent == null)
                || (intent.getScheme() == null)) {
            return;
        }
        ResolveInfo resolveInfo = resolveBestActivity(intent, context);
        if (resolveInfo != null) {
            intent.setPackage(resolveInfo.activityInfo.packageName);
        }
    }//end applyResolvedPackage()

    /**
     * Needs the filter to accept the URI's authority and also to list an entry with the same host;
     * an intent without data never matches.
     */
    public static boolean hasMatchingAuthority(Intent intent, ResolveInfo resolveInfo) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        if (resolveInfo.filter.hasDataAuthority(uri)) {
            Iterator<IntentFilter.AuthorityEntry> iterator = resolveInfo.filter.authoritiesIterator();
            while (iterator != null && iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getHost(), uri.getHost())) {
                    return true;
                }
            }
        }
        return false;
    }//end hasMatchingAuthority()

    public static ResolveInfo resolveBestActivity(Intent intent, Context context) {
        PackageManager packageManager = context.getPackageManager();
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which hasMatchingAuthority reads.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfoList == null) {
            return null;
        }
        // A single match is returned without checking its package or filter; an empty list returns
        // null.
        if (resolveInfoList.size() == 1) {
            return resolveInfoList.get(0);
        }
        if (resolveInfoList.size() > 1) {
            // Sorting by label fixes the order of the host scan and of the last fallback, whatever
            // order the package manager returns.
            Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
        } else {
            return null;
        }
        ResolveInfo fallbackMatch = null;
        ResolveInfo preferredMatch = null;
        // The first named package is kept aside as a late fallback, the second is taken as soon as
        // the loop ends; if a package has several entries, the last one is kept.
        for (ResolveInfo appInfo : resolveInfoList) {
            if (TextUtils.equals(appInfo.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 117))) {
                fallbackMatch = appInfo;
                continue;
            }
            if (TextUtils.equals(appInfo.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 65))) {
                preferredMatch = appInfo;
            }
        }
        if (preferredMatch != null) {
            return preferredMatch;
        }
        for (ResolveInfo appInfo : resolveInfoList) {
            if (hasMatchingAuthority(intent, appInfo)) {
                return appInfo;
            }
        }
        if (fallbackMatch != null) {
            return fallbackMatch;
        }
        // Example: three matches, none from the named packages and none listing the URI's host,
        // give the one whose label sorts first.
        return resolveInfoList.get(0);
    }//end resolveBestActivity()

}//end class()
