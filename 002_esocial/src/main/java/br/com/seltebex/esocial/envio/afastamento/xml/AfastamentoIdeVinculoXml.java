package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informar o identificador do vínculo a que será atribuído este afastamento.
 *
 * OCORRENCIA_EXCLUSIVA
 *
 *     Preenchimento:
 *     Informar o identificador do vínculo a que será atribuído este afastamento.
 */
@XStreamAlias(value = "ideVinculo")
public class AfastamentoIdeVinculoXml {


    /**
     * Informar o CPF do trabalhador.
     */
    private String cpfTrab;

    /**
     * Informar a matrícula atribuída ao trabalhador na empresa para fins de identificação no evento.
     * É obrigatório o preenchimento de um destes campos: matricula ou codCateg.
     */
    private String matricula;

    /**
     * Informar o código da categoria do trabalhador.
     * Só é preenchido quando a matrícula não estiver informada.
     */
    private String codCateg;

    /**
     * cpfTrab and matricula are copied as given. A null model leaves every field null.
     */
    public AfastamentoIdeVinculoXml(AfastamentoModel model) {
        if (model != null) {
            this.cpfTrab = model.getCpfTrab();
            this.matricula = model.getMatricula();

            // codCateg is filled only when preenchido rejects the matricula, so a filled matricula
            // keeps codCateg out of the output. A matricula that preenchido rejects is still
            // copied above.
            if (!ValidadorUtils.preenchido(model.getMatricula())) {
                this.codCateg = model.getCodCateg();
            }
        }
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public void setCpfTrab(String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public void setCodCateg(String codCateg) {
        this.codCateg = codCateg;
    }
}
