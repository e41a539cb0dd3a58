package de.vw.exam.server.common.util;

/**
 * The system property is read once at class initialization, so later changes have no effect.
 */
public class ExamServerConstant {

  private ExamServerConstant() {
    // Prevent instantiation.
  }

  /** Application name, overridable by the system property UNITTEST_APPLICATION_NAME */
  public static final String APPLICATION_NAME = System.getProperty("UNITTEST_APPLICATION_NAME", "exam4server");

  /** Maximum batch size */
  public static final int MAX_BATCH_SIZE = 1000;

}
