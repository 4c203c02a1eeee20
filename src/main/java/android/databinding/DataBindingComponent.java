package android.databinding;

/**
 * The app's data-binding component: its bindings use only static binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
