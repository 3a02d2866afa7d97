package androidx.databinding;

/**
 * Written per app by the data-binding compiler; empty because every binding adapter of the app is static.
 */
public interface DataBindingComponent {
}
