package androidx.databinding;

/**
 * Stand-in for data binding's base class (androidx.databinding:databinding-runtime, which no registry
 * here serves): the card holder's binding lookup only names the type.
 */
public abstract class ViewDataBinding {
}
