/*
 * Flattens a beneficiary model and its person into the fields of the beneficiary element. Dates go
 * through the eSocial date formatter and enums are mapped to their export codes. The address and
 * each dependent are converted by their own XML classes within the same constructor.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeneficiarioXml {
	private String cpfBenef;
	private String nmBenefic;
	private String dtNascto;
	private String dtInicio;
	private String sexo;
	private String racaCor;
	private String estCiv;
	private String incFisMen;
	private String dtIncFisMen;
	private BeneficiarioEnderecoXml endereco;
	
	/**
	 * Marked implicit, so each dependent is written directly inside the beneficiary element with
	 * no wrapping list element.
	 */
	@XStreamImplicit
	private List<BeneficiarioDependenteXml> dependentes;

	
	public BeneficiarioXml(BeneficiarioModel beneficiarioModel) {
		this.cpfBenef = beneficiarioModel.getPessoa().getCpf();
		this.nmBenefic = beneficiarioModel.getPessoa().getNome();
		this.dtNascto = ComunsEsocial.formatarDataEsocial(beneficiarioModel.getPessoa().getDtNascto());
		// datas anteriores à segunda fase são enviadas como o início da segunda fase
		if (beneficiarioModel.getDtInicio().before(ConstanteDoLayout.SEGUNDA_FASE)) {
			this.dtInicio = ComunsEsocial.formatarDataEsocial(ConstanteDoLayout.SEGUNDA_FASE);
		} else {
			this.dtInicio = ComunsEsocial.formatarDataEsocial(beneficiarioModel.getDtInicio());	
		}
		// Sex and marital status are optional and stay null when not filled. Race and incFisMen
		// are read without a check, so the model must have them set.
		if(ValidadorUtils.preenchido(beneficiarioModel.getPessoa().getSexo())) {
			this.sexo = beneficiarioModel.getPessoa().getSexo().getCodigoExportacao();
		}
		this.racaCor = beneficiarioModel.getPessoa().getRacaCor().getCodigoExportacao();
		if( ValidadorUtils.preenchido(beneficiarioModel.getPessoa().getEstCiv())) {
			this.estCiv = beneficiarioModel.getPessoa().getEstCiv().getCodigoExportacao();
		}
		this.incFisMen = beneficiarioModel.getIncFisMen().getCodigoExportacao();
		// dtIncFisMen stays null when the model has no date for it.
		if (beneficiarioModel.getDtIncFisMen() != null) {
			this.dtIncFisMen = ComunsEsocial.formatarDataEsocial(beneficiarioModel.getDtIncFisMen());
		}
		this.endereco = new BeneficiarioEnderecoXml(beneficiarioModel.getPessoa().getEnderecos());
		
		// A null dependents list leaves this field null, while an empty list yields an empty
		// ArrayList.
		if (beneficiarioModel.getPessoa().getDependentes() != null) {
			this.dependentes = new ArrayList<BeneficiarioDependenteXml>();
			beneficiarioModel.getPessoa().getDependentes().stream().forEach(dependente -> {
				dependentes.add(new BeneficiarioDependenteXml(dependente));
			});
		}
	}
}
