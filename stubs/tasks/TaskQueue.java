// Stand-in for the Flutter engine's task queue token; messages are handled on the sending thread.
package tasks;

public class TaskQueue {
}
