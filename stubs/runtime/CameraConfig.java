// Stand-in for the camera runtime's configuration.
package runtime;

public class CameraConfig {
}
