package de.vw.exam.server.shared.common;

/**
 * Reports a job's progress to its caller, who hands it in.
 */
public interface IJobProgressMonitor {

    /**
     * Reports that the given units of work are done.
     */
    void worked(int units);

    /**
     * Throws when the caller has cancelled the job.
     */
    void checkCancel();

    /**
     * Reports that a task with the given message starts.
     */
    void beginTask(String message);
}
