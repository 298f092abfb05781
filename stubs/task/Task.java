package task;

/**
 * Stand-in for the task of an unidentified task-runner library (not served), as its listeners
 * receive it. Nothing reads it.
 */
public class Task {
}
