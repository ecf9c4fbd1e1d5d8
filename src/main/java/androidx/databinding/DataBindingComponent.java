package androidx.databinding;

/**
 * The binding component type the binding compiler writes for an app. Every binding adapter this
 * app uses is static, so the component has no getters.
 */
public interface DataBindingComponent {
}
