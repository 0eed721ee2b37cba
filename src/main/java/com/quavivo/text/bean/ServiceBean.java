/*
 * Wraps one Service object that holds four String arrays of contact values; both ServiceBean and
 * Service are Serializable.
 */
package com.quavivo.text.bean;

import java.io.Serializable;

public class ServiceBean implements Serializable {
   /**
    * Package-private and named data, while its accessors are getService and setService, so the
    * property name seen through the methods differs from the field name.
    */
   Service data;

   public Service getService() {
      return data;
   }

   public void setService(Service mData) {
      this.data = mData;
   }

   /**
    * An inner class, not static: each Service keeps a reference to a ServiceBean, is created as
    * bean.new Service(), and serializing it also writes that enclosing bean.
    */
   public class Service implements Serializable {
      private String[] service_qq;
      private String[] service_mail;
      private String[] service_phone;
      private String[] service_qq_group;

      public String[] getService_qq() {
         return service_qq;
      }

      public void setService_qq(String[] service_qq) {
         this.service_qq = service_qq;
      }

      public String[] getService_mail() {
         return service_mail;
      }

      public void setService_mail(String[] service_mail) {
         this.service_mail = service_mail;
      }

      public String[] getService_phone() {
         return service_phone;
      }

      public void setService_phone(String[] service_phone) {
         this.service_phone = service_phone;
      }

      public String[] getService_qq_group() {
         return service_qq_group;
      }

      public void setService_qq_group(String[] service_qq_group) {
         this.service_qq_group = service_qq_group;
      }
   }
}
