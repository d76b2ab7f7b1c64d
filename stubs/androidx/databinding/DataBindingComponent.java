/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry here serves.
 * Only the members the app calls. The component is only passed through; the app gives none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
