package com.calnedor.inventor.details;

/** \brief Base class of what a pick found under the cursor.
 * 
 * 
 */
public abstract class SoDetail
{
}
