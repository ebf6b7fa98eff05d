package ref;

/** A value shared by reference between a screen and its listeners (kotlin.jvm.internal.Ref.ObjectRef). */
public final class ValueHolder {
    public Object value;
}
