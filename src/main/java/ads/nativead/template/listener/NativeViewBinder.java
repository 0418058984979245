/*
 * Carries a template's root view together with the view ids that a template sets on its Builder.
 * The ids are for the ad's title, description, image, icon, body, call-to-action and logo. The
 * Builder stores these ids through chained setters, and build or getModel creates the binder from
 * it. The binder's constructor reads each id through the Builder's static getters, but its only
 * field is the view.
 */
package ads.nativead.template.listener;

import android.view.View;

import java.util.Collections;

/**
 * Đối tượng chứa View của quảng cáo Native, được tạo qua Builder.
 */
public class NativeViewBinder {
    /**
     * The same root view reference that was passed to the Builder.
     */
    public View view;

    public NativeViewBinder(Builder builder) {
        Builder.getFlags(builder);
        Builder.getCtaRes(builder);
        Builder.getDescRes(builder);
        Builder.getLogoRes(builder);
        Builder.getIconRes(builder);
        Builder.getBodyRes(builder);
        Builder.getTitleRes(builder);
        Builder.getImageRes(builder);
        view = Builder.getView(builder);
    }

    public View getView() {
        return view;
    }

    public static final class Builder {
        public int titleRes;
        public int descRes;
        public int imageRes;
        public int iconRes;
        public int bodyRes;
        public int ctaRes;
        public int logoRes;
        public final int flags;
        public View view;

        /**
         * flags is always 0 here, and every resource id stays 0 until its setter is called.
         */
        public Builder(View view) {
            Collections.emptyMap();
            flags = 0;
            this.view = view;
        }

        public static int getFlags(Builder builder) {
            return builder.flags;
        }

        public static int getIconRes(Builder builder) {
            return builder.iconRes;
        }

        public static int getBodyRes(Builder builder) {
            return builder.bodyRes;
        }

        public static int getImageRes(Builder builder) {
            return builder.imageRes;
        }

        public static int getTitleRes(Builder builder) {
            return builder.titleRes;
        }

        public static int getLogoRes(Builder builder) {
            return builder.logoRes;
        }

        public static int getCtaRes(Builder builder) {
            return builder.ctaRes;
        }

        public static int getDescRes(Builder builder) {
            return builder.descRes;
        }

        public static View getView(Builder builder) {
            return builder.view;
        }

        /**
         * Each setter returns this for chaining. Calling a setter twice keeps the last id.
         */
        public final Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public final Builder setDescRes(int descRes) {
            this.descRes = descRes;
            return this;
        }

        public final NativeViewBinder build() {
            return new NativeViewBinder(this);
        }

        /** The binding of the views a template registers with its ad. */
        public final NativeViewBinder getModel() {
            return build();
        }

        public final Builder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public final Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public final Builder setBodyRes(int bodyRes) {
            this.bodyRes = bodyRes;
            return this;
        }

        public final Builder setLogoRes(int logoRes) {
            this.logoRes = logoRes;
            return this;
        }

        public final Builder setCtaRes(int ctaRes) {
            this.ctaRes = ctaRes;
            return this;
        }
    }
}
