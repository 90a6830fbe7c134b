package com.galrara.tools.depend;

import java.util.Enumeration;

/**
   This interface is implemented by classes that generate
   dependencies.
 */

public interface DependencyGenerator {
  /**
     @param object an Object to get the dependencies of.
     @return an Enumeration of the Objects that the specified
     Object depends upon.
  */

  public abstract Enumeration getDependencies(Object object) throws Exception;
}
