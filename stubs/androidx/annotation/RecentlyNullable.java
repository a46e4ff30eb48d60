// Stand-in for the SDK compile jar's annotation (not served).
package androidx.annotation;

public @interface RecentlyNullable {
}
