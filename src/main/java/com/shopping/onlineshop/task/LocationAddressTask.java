/*
 * Gets the network location in the background and reverse-geocodes it into an address, city,
 * state, country and postal code. The result goes to a BasicInfoListener on the main thread as a
 * BasicInformationSended. The address parts are also written to shared preferences under fixed
 * keys. When no location is available, the listener still receives an object, with none of its
 * fields set.
 */
package com.shopping.onlineshop.task;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.shopping.onlineshop.callback.BasicInfoListener;
import com.shopping.onlineshop.modal.BasicInformationSended;
import com.shopping.onlineshop.util.AppUtils;

import java.util.List;
import java.util.Locale;

public class LocationAddressTask extends AsyncTask<String, Void, BasicInformationSended>
{
	private BasicInfoListener listener;
	private Context context;

	public LocationAddressTask(Context context, BasicInfoListener listener)
	{
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {}

	@Override
	protected BasicInformationSended doInBackground(String... params)
	{
		BasicInformationSended address = new BasicInformationSended();

		Location location = AppUtils.getNetworkLocation(context);
		if (location != null) 
		{
			// The raw Location string, longitude and latitude are set before geocoding, so they
			// are kept even if geocoding fails.
			address.setLocation(location.toString());

			address.setLongitude(location.getLongitude()+"");
			address.setLatitude(location.getLatitude()+"");

			//Get Address-------
			try
			{
				Geocoder geocoder = new Geocoder(context, Locale.getDefault());
				// Asks for at most one result. An IOException from the Geocoder, or get(0) on an
				// empty list, lands in the outer catch, which blanks all five address fields.
				List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && addresses.get(0) != null) 
				{
					String addr = addresses.get(0).getAddressLine(0);
					String city = addresses.get(0).getLocality();
					String state =  addresses.get(0).getAdminArea();
					String country =  addresses.get(0).getCountryName();
					String postalCode = addresses.get(0).getPostalCode();
					String code = postalCode;
					try
					{
						// Without a postal code, take the last six characters of the
						// second-to-last address part if they form a six-digit number
						if (!AppUtils.isValidString(postalCode))
						{
							if(addr != null)
							{
								String[] array = addr.split(",");
								if(array.length > 1)
								{
									String val = array[array.length - 2];

									if(AppUtils.isValidString(val))
									{
										// Example: the address line "12 Main Rd, Area 560001,
										// Country" splits into three parts. The second-to-last is
										// " Area 560001", and its last six characters "560001" are
										// kept. A part shorter than six characters makes substring
										// throw, and the catch below sets the code to an empty
										// string.
										code = val.substring(val.length()-6, val.length());

										if(!AppUtils.isInteger(code) || code.length()!=6)
											code = postalCode;
									}
									else
									{
										code = postalCode;
									}
								}
							}
						}

					}catch (Exception e)
					{
						code = "";
					}

					AppUtils.savePreferenceString(context, "SHARED PREF ADDRESS", addr);
					AppUtils.savePreferenceString(context, "SHARED PREF CITY", city);
					AppUtils.savePreferenceString(context, "SHARED PREF STATE", state);
					AppUtils.savePreferenceString(context, "SHARED PREF COUNTRY", country);
					AppUtils.savePreferenceString(context, "SHARED PREF PINCODE", code);

					address.setPincode(code);
					address.setAddress(addr);
					address.setCity(city);
					address.setState(state);
					address.setCountry(country);
				}
			}
			catch (Exception e)
			{
				address.setPincode("");
				address.setCountry("");
				address.setCity("");
				address.setState("");
				address.setAddress("");
			}

			// The record UID comes from preferences and is set only when a location was found.
			address.setRecordUid(AppUtils.getPreferenceString(context, "SHARED_PREF_RUID"));
		}

		return address;
	}

	@Override
	protected void onProgressUpdate(Void... values) {}

	@Override
	protected void onPostExecute(BasicInformationSended address)
	{
		if(listener!=null)
			listener.onInfoReceived(address);
	}
}
