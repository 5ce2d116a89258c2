package unnamed;

/** A router request's answer handler written as a class (the pages' own). */
public abstract class RouterCallbackWrapper<T> implements WanInfoCallback<T> {
}
