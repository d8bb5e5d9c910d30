// Stand-in for a Glide loader factory's model holder.
package loader;

public class ModelHolder {
    public final int kind;

    public ModelHolder(int kind) {
        this.kind = kind;
    }
}
