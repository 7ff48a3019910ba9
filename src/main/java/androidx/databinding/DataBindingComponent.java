package androidx.databinding;

/**
 * The component type the bindings and mappers name; the app binds no adapters through one.
 */
public interface DataBindingComponent {
}
