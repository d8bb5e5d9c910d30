// Stand-in for a Glide loader factory's model holder.
package loader;

public class ModelHolder {
    public ModelHolder(int kind) {
    }
}
