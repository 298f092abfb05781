package execution;

/**
 * Stand-in for the running-task context of an unidentified task-runner library (not served), as
 * its listeners receive it. Nothing reads it.
 */
public class TaskContext {
}
